/*
 * Hosts a lazily created LiveVideoView backed by IjkPlayer that plays a live stream URL and
 * reports start and error through rtmpCallBack. The native libraries load when the view is built,
 * guarded by the shared PlayerUtil.ijkLoaded flag. onDestroy releases the video view, the shared
 * MediaService player and the native profile. The video view stays invisible until the first video
 * or audio render event.
 */
package app.live.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.common.LogBuffer
import app.media2.MediaService
import app.player.PlayerUtil
import app.video.LiveVideoView
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class LiveStreamLayerView : FrameLayout {
    var videoView: LiveVideoView? = null
    /**
     * This callback receives onStart2 when playback first becomes visible and onStop2 on player
     * errors.
     */
    var rtmpCallBack: LoadCallback? = null

    var channelId: String? = null

    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setStartAfterPrepare
     * method below, which has the same signature.
     */
    @set:JvmName("assignStartAfterPrepare")
    var startAfterPrepare = true

    constructor(context: Context) : super(context)

    init {
        loadIjkPlayer()
    }

    private fun loadIjkPlayer() {
        // The flag is shared across instances, so a second view skips loading, and destroying any
        // view clears the flag for all of them.
        if (PlayerUtil.ijkLoaded) {
            LogBuffer.Holder.instance.debug("PlayerUtil", "already loadIjkPlayer return")
            return
        }
        LogBuffer.Holder.instance.debug("PlayerUtil", "loadIjkPlayer")
        IjkMediaPlayer.loadLibrariesOnce(null)
        // Profiling begins here and ends in unloadIjkPlayer; the same flag pairs the two calls.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        PlayerUtil.ijkLoaded = true
    }

    private fun unloadIjkPlayer() {
        if (PlayerUtil.ijkLoaded) {
            IjkMediaPlayer.native_profileEnd()
            PlayerUtil.ijkLoaded = false
        }
    }

    fun onDestroy() {
        LogBuffer.Holder.instance.debug("LiveRoomStreamLayerView", "onDestroy IjkMediaPlayer ")
        // The shared MediaService player is released only when this view has created a video view.
        if (videoView != null) {
            videoView!!.stopPlayback()
            videoView!!.release(true)
            val am = MediaService.player
            if (am != null) {
                if (am.isPlaying) {
                    // Stop is called only while the player is playing; release and clearing of the
                    // reference follow in either case.
                    MediaService.player!!.stop()
                }
                MediaService.player!!.release()
                MediaService.player = null
            }
            MediaService.player = null
        }
        unloadIjkPlayer()
    }

    /** Whether play starts the stream as soon as its path is set. */
    fun setStartAfterPrepare(start: Boolean) {
        startAfterPrepare = start
    }

    fun play(url: String) {
        // An empty URL is ignored and leaves any current playback running.
        if (url.isEmpty()) {
            return
        }
        // The video view is built and added only once; later calls reuse it and only change the
        // path.
        if (videoView == null) {
            videoView = LiveVideoView(context).apply {
                this.visibility = View.INVISIBLE
                setOnPreparedListener(IMediaPlayer.OnPreparedListener {
                    LogBuffer.Holder.instance.debug("LiveRoomStreamLayerView", "IjkMediaPlayer onPrepared $url")
                })
                setOnCompletionListener(IMediaPlayer.OnCompletionListener {
                    LogBuffer.Holder.instance.debug("LiveRoomStreamLayerView", "IjkMediaPlayer onCompletion $url")
                })
                // After logging an open result of -100 and telling the callback to stop, the
                // listener returns true to mark the error as handled.
                setOnErrorListener(IMediaPlayer.OnErrorListener { p0, p1, p2 ->
                    LogBuffer.Holder.instance.debug("LiveRoomStreamLayerView", "IjkMediaPlayer onError ")
                    LiveRoomOpenLogHelper.logRoomOpen(
                        -100,
                        "IjkMediaPlayer onError p1=$p1,p2$p2", "render"
                    )
                    rtmpCallBack?.onStop2()
                    true
                })
                setOnInfoListener(IMediaPlayer.OnInfoListener { iMediaPlayer, i, i1 ->
                    when (i) {
                        // 视频开始渲染
                        3 -> {
                            LiveRoomOpenLogHelper.videoRenderTime = System.currentTimeMillis()
                            // This check makes onStart2 fire once: whichever comes first, the
                            // first video frame or the first audio render, reveals the view, and
                            // the later event finds it already visible.
                            if (videoView == null || videoView!!.visibility != View.VISIBLE) {
                                videoView?.visibility = View.VISIBLE
                                rtmpCallBack?.onStart2()
                            }
                            LiveRoomOpenLogHelper.logRoomOpen(0, "IjkMediaPlayer 成功", "render")
                        }
                        703 -> {
                        }
                        // 音频 / 视频开始解码
                        10003, 10004 -> {
                            // With startAfterPrepare false, the player is paused as soon as
                            // decoding begins, so the stream is held ready instead of playing.
                            if (!startAfterPrepare) {
                                LogBuffer.Holder.instance.debug(
                                    "LiveRoomStreamLayerView",
                                    "IjkMediaPlayer MEDIA_INFO_VIDEO_DECODED_START $url"
                                )
                                videoView?.pause()
                            }
                        }
                        // 音频开始渲染
                        10002 -> {
                            LiveRoomOpenLogHelper.audioRenderTime = System.currentTimeMillis()
                            if (videoView == null || videoView!!.visibility != View.VISIBLE) {
                                videoView?.visibility = View.VISIBLE
                                rtmpCallBack?.onStart2()
                            }
                        }
                    }
                    // Returning false leaves every info event unconsumed.
                    false
                })
            }
            addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The path is set on every call, which switches the stream; when startAfterPrepare is
        // true, playback starts right away.
        videoView!!.setVideoPath(url)
        if (startAfterPrepare) videoView!!.start()
    }

}
