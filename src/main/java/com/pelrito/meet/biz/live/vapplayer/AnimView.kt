// Stand-in for the VAP player's view (a video animation renderer, not rebuilt here): it takes the
// file, reports start, end and release to its listener as the player does, and shows nothing
// moving. A missing or unreadable file is reported as a failure.
package com.pelrito.meet.biz.live.vapplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import vap.AnimListener
import java.io.File

class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * Receives the start, complete, destroy and failure callbacks. When it is null, events go
     * nowhere.
     */
    private var animListener: AnimListener? = null

    /**
     * True from a readable startPlay until the posted completion or stopPlay clears it. It keeps
     * destroy from being reported twice for one play.
     */
    var isRunning = false
        private set

    /** The player that draws into [textureView]; the stand-in has none. */
    var player: Any? = null

    /** Sizes of this view and of the video, for fitting the texture view. */
    val scaleParams = ScaleParams()

    /** The surface the animation is drawn on, once attached. */
    var textureView: TextureView? = null

    /** The layout's and the video's sizes; a size not known yet is 0. */
    class ScaleParams {
        var layoutWidth = 0
        var layoutHeight = 0
        var videoWidth = 0
        var videoHeight = 0

        fun scaleUtil(): ScaleUtil = ScaleUtil
    }

    /** Fits the video into the layout keeping its aspect ratio, centred. */
    object ScaleUtil {
        fun fit(
            layoutWidth: Int, layoutHeight: Int, videoWidth: Int, videoHeight: Int,
            lp: FrameLayout.LayoutParams
        ): FrameLayout.LayoutParams {
            // The smaller ratio makes the whole video fit. A 1080x1920 layout and a 720x1080 video
            // give min(1.5, 1.78) = 1.5, so the result is 1080x1620. Both video sizes must be
            // above 0 for a finite scale.
            val scale = minOf(layoutWidth.toFloat() / videoWidth, layoutHeight.toFloat() / videoHeight)
            lp.width = (videoWidth * scale).toInt()
            lp.height = (videoHeight * scale).toInt()
            // Centring splits the unused space evenly, here 150 px above and 150 px below.
            lp.gravity = android.view.Gravity.CENTER
            return lp
        }
    }

    fun setAnimListener(listener: AnimListener?) {
        animListener = listener
    }

    /**
     * An unreadable file reports failure with ERROR_FILE and stops. Otherwise start is reported at
     * once, and complete then destroy follow on a later pass of the view's message queue.
     */
    fun startPlay(file: File) {
        if (!file.canRead()) {
            animListener?.onFailed(ERROR_FILE, "cannot read ${file.path}")
            return
        }
        isRunning = true
        animListener?.onVideoStart()
        post {
            // Skips completion when stopPlay ran in between, so destroy is reported once per play.
            if (isRunning) {
                isRunning = false
                animListener?.onVideoComplete()
                animListener?.onVideoDestroy()
            }
        }
    }

    /**
     * Only a running play reports destroy, so calling this twice or before startPlay does nothing.
     */
    fun stopPlay() {
        if (isRunning) {
            isRunning = false
            animListener?.onVideoDestroy()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the system release the surface texture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    companion object {
        /**
         * The error code that onFailed receives for an unreadable file.
         */
        const val ERROR_FILE = 10007
    }
}
