/*
 * Handles the camera and audio permission answer for the local preview. A grant creates a renderer
 * view, registers it with the engine as local video, enables local video and fills the local
 * container with it. A denial hides the given local group view instead.
 */
package app.dorridex

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.account.util.PermissionList
import app.image.setVisibleOrGone
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class LocalViewCallback(
    val activity: DorriDexActivity,
    val localGroup: View
) : PermissionList.PermissionCallback {
    override fun onGranted() {
        // 创建并添加本地视图
        val localContainer = activity.findViewById<ViewGroup>(
            R.id.local_view_container
        )
        val localView = RtcEngine.CreateRendererView(activity)
        // Media-overlay z-order draws this preview surface above the full-screen remote renderer
        // surface.
        localView.setZOrderMediaOverlay(true)
        val localCanvas = VideoCanvas(
            localView,
            1,
            0
        )
        CallRtcHelper.rtcEngine?.setupLocalVideo(localCanvas)
        CallRtcHelper.rtcEngine?.enableLocalVideo(true)
        localContainer.addView(
            localView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onDenied() {
        localGroup.setVisibleOrGone(false)
    }
}
