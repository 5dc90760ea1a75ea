/*
 * Wraps a LiveStreamPlayer created at construction and registers itself as that player's preview
 * listener, so the player's events arrive here. The player supplies its rendering view through
 * setDefaultVideoView, which replaces any current child. Errors go to playCallback.onShow and
 * stops to onDismiss. Start logging and pause handling run only while destroyed, a flag set from
 * outside, is false.
 */
package app.live.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.livestream.LiveStreamPlayer
import app.livestream.VideoPreview
import app.calllog.CallRecordStore
import live.stream.StreamLayerBase

class PlayerContainerView @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context), VideoPreview.PreviewListener {
    lateinit var playImpl: VideoPreview
    var playCallback: ResultCallback? = null
    var destroyed = false

    var model: StreamLayerBase? = null

    override fun setDefaultVideoView(videoView: View?) {
        if (null == videoView) {
            return
        }
        // All children are removed first so that only one video view is shown at a time.
        removeAllViews()
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setChildVideoView(childVideoView: View?) {}

    init {
        playImpl = LiveStreamPlayer(context)
        playImpl.setListener(this)
    }

    override fun onStart() {
        if (!destroyed) {
            CallRecordStore.InstanceHolder.instance.logAction("client-user-on-offline")
        }
    }

    override fun onPrepared() {}
    override fun onError(e: String?) {
        playCallback?.onShow()
    }

    override fun onPause() {
        if (!destroyed) {
            model?.streamHelper?.hideLoading()
        }
    }

    override fun onStop() {
        playCallback?.onDismiss()
    }

    override fun onComplete() {}
}
