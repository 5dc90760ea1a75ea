/*
 * Reacts to call-stream events, each cast to CallRtcHelper.UidBean, so any other value fails the
 * cast. For the local user it requests the first two audio and camera permissions and lets
 * LocalViewCallback attach the preview or hide it, then starts the chat pad controller. For a
 * remote user it records the first remote start time, fills the remote container with a renderer
 * bound to that uid, and logs a start event.
 */
package app.dorridex

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.account.util.PermissionList
import util.StringUtils
import app.permission.PermissionRequester
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.util.Arrays
import io.reactivex.android.schedulers.AndroidSchedulers
class CallStateObserver(val activity: DorriDexActivity) :
    Observer<Any> {
    override fun onChanged(data: Any) {
        val state = data as CallRtcHelper.UidBean
        if (state.isSelf) {
            // 本地流/本地视角
            val localView = activity.findViewById<View>(R.id.local_view_dragLayer)
            val callback: PermissionList.PermissionCallback =
                LocalViewCallback(activity, localView)
            val permissions: kotlin.Array<out String> =
                PermissionList.audioAndCameraPermissions
            // The permission answer is delivered on the main thread so the callback can touch
            // views; the chat pad controller starts right after the request and does not wait for
            // the answer.
            PermissionRequester(activity)
                .request(*Arrays.copyOf(permissions, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted: Boolean ->
                    if (granted) callback.onGranted() else callback.onDenied()
                }
            activity.chatPad.controller().start()
        } else {
            val viewModel = activity.viewModel
            // Only the first remote stream sets remoteStartTime; later events keep that earlier
            // elapsed-realtime value.
            if (viewModel.remoteStartTime == null) {
                viewModel.remoteStartTime = SystemClock.elapsedRealtime()
            }

            // 对方流/全屏视角
            val uid = state.uid
            val remoteContainer = activity.findViewById<ViewGroup>(
                R.id.remote_view_container
            )
            val remoteView: View?
            if (uid > 0) {
                remoteView = RtcEngine.CreateRendererView(activity)
                remoteView.tag = uid
                // Render mode 1 and the uid tie this view to that remote user's video in the
                // engine.
                val videoCanvas = VideoCanvas(remoteView, 1, uid)
                CallRtcHelper.rtcEngine?.setupRemoteVideo(videoCanvas)
            } else {
                remoteView = null
            }
            if (remoteView != null) {
                remoteContainer.addView(
                    remoteView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            StringUtils.logEvent(
                LiveLogServer.instance, LiveLogEvent.DorriDexStart
            )
        }
    }
}
