/*
 * Puts the remote participant's video view into the owner's remote container. If the SurfaceView
 * cached in RtcManager is still reachable, it is reused. Otherwise a new renderer is tagged with
 * the remote uid and bound to that uid through a hidden-mode VideoCanvas. Weak references to the
 * new view and canvas are then stored back in RtcManager.
 */
package app.videochat

import android.view.SurfaceView
import android.widget.FrameLayout
import app.call.event.RtcManager
import app.common.LogBuffer
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.lang.ref.Reference
import java.lang.ref.WeakReference

// Reuses the cached remote renderer or creates a new one, then attaches it to the container.
class RemoteVideoSetupTask(
    val owner: VideoChatLayout,
) : Runnable {

    override fun run() {
        // A null field and a cleared weak reference both give null, and either case leads to
        // creating a new renderer.
        val holder = if (RtcManager.remoteSurfaceRef != null) {
            (RtcManager.remoteSurfaceRef as Reference<*>).get() as SurfaceView?
        } else null

        val view = holder ?: run {
            val ctx = owner.context
            LogBuffer.INSTANCE.logInfo("log2", "创建远程视频流中")
            val fresh = RtcEngine.CreateRendererView(ctx)
            fresh.tag = RtcManager.remoteUid
            val canvas = VideoCanvas(
                fresh,
                VideoCanvas.RENDER_MODE_HIDDEN,
                RtcManager.remoteUid,
            )
            // Only weak references are kept, so once no container holds the view it can be
            // collected, and a later run rebuilds it.
            RtcManager.remoteSurfaceRef = WeakReference(fresh)
            RtcManager.remoteCanvasRef = WeakReference(canvas)
            // With a null engine the view is still created, cached and added, but it is not bound
            // to the remote stream.
            RtcManager.rtcEngine?.setupRemoteVideo(canvas)
            fresh
        }
        // The reused view may still have a parent, possibly this same container, so it is detached
        // before addView, which throws IllegalStateException for a child that already has a
        // parent.
        owner.remoteViewContainer.removeAllViews()
        VideoChatLayout.removeFromParent(view)
        owner.remoteViewContainer.addView(
            view,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        LogBuffer.INSTANCE.logWarning("log2", "added")
    }
}
