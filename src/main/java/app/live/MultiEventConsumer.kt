/*
 * Reacts to values pushed into a ValueConsumer, with the fixed type deciding both what the target
 * is cast to and which handler runs: 0 drives call dialogs and the call pendant of a
 * LiveRoomActivity, 1 reschedules a timer on a HomeDiamondsPromotionView, and any other value
 * updates a WebReaderFragment from DefaultWebview page events. For type 0 each WelroRoEvent passes
 * two stages in order, first room-level state on the activity and then the pendant views through
 * the room presenter. An early return in the first stage skips the second. State shared across
 * events lives in WelroRoController: pendingCount, pendingLiveRoomItem, callState and inLiveRoom.
 */
package app.live

import android.view.KeyEvent
import android.view.View
import app.account.AccountManager
import app.analytics.EventType
import app.call.state.WelroRoController
import app.image.setVisibleOrGone
import app.live.dialog.VideoCallDialog
import app.oncall.CallRingPlayer
import app.reader.WebReaderFragment
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TimingLog
import functions.ValueConsumer
import app.avatar.OssImageUrl
import app.common.DisplayUtils.playSvga

class MultiEventConsumer(
    private val target: KeyEvent.Callback,
    private val type: Int
) : ValueConsumer {

    /**
     * The argument is cast without checks in the type 0 and default branches, so a null value or
     * one of another class throws, as does a target of the wrong class; type 1 ignores the
     * argument.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val activity = target as LiveRoomActivity
                val event = t as WelroRoController.WelroRoEvent

                when (event.type) {
                    1 -> {
                        // Each of these three returns leaves accept entirely, so a type 1 event
                        // whose data is not a VideoCall, or a room with no item or no broadcaster,
                        // never reaches the pendant stage.
                        val videoCall = event.data as? VideoCall ?: return
                        val roomItem = activity.roomItem ?: return
                        val broadcasterInfo =
                            roomItem.broadcasterInfo ?: return
                        // A call from this room's broadcaster is shown as a centred dialog and
                        // logged, and the return means it never also shows the pendant.
                        if (videoCall.fromUserId == broadcasterInfo.userId) {
                            val videoCallDialog = VideoCallDialog(
                                activity,
                                videoCall,
                                VideoCallClosedHandler.INSTANCE,
                                VideoCallHandler.INSTANCE
                            )
                            // Keeping the dialog on the activity lets a later event of type 2 to 5
                            // dismiss it.
                            activity.dorriDexDialog = videoCallDialog
                            videoCallDialog.showCentered(activity)
                            LiveLogServer.logEvent(
                                LiveLogEvent.OnCallDialog,
                                CallScenesEventLog(
                                    if (!WelroRoController.inLiveRoom) "out_room" else "in_room",
                                    videoCall.fromUserId,
                                    videoCall.toUserId
                                )
                            )
                            return
                        }
                        // Calls from other users only reach the pendant while pending calls remain
                        if (WelroRoController.pendingCount <= 0) {
                            return
                        }
                        // Each call from another user uses up one pending slot: with pendingCount
                        // 2, two such calls reach the pendant and a third returns above.
                        WelroRoController.pendingCount--
                    }
                    2, 3, 4, 5 -> {
                        // Types 2 to 5 clear the stored dialog whether or not one is showing; only
                        // 2 and 3 also save the room item and switch the room state.
                        activity.dorriDexDialog?.dismiss()
                        activity.dorriDexDialog = null
                        if (event.type == 2 || event.type == 3) {
                            WelroRoController.pendingLiveRoomItem = activity.roomItem
                            WelroRoController.callState = 1
                            activity.updateRoomState(3, false)
                        }
                    }
                    // Event type 65558 only updates the room state and has no branch in the
                    // pendant stage below.
                    65558 -> activity.updateRoomState(
                        8,
                        false
                    )
                }

                val presenter = activity.roomPresenter
                // The call pendant is part of the room layer (layout metulive_pattern_live_stream_room):
                // calling layout llTop with svga_call (pendantInvisibleBox), iv_caller (ivAvatar) and
                // iv_receiver (ivGift); incoming layout pkAni with iv_on_caller (ivCover), iv_wave
                // (svgaGift), the pickup svga (svgaEnter) and iv_free (ivAudience1).
                if (presenter != null) {
                    when (event.type) {
                        0 -> {
                            presenter.pendantView?.binding?.llTop?.visibility = View.VISIBLE
                            presenter.pendantView?.binding?.pendantInvisibleBox?.let {
                                playSvga(
                                    it,
                                    "lorsavio_live_private_call_calling.svga",
                                    R.drawable.ic_live_private_calling
                                )
                            }
                            presenter.loadAvatar(
                                OssImageUrl(AccountManager.getAvatarUrl()),
                                AccountManager.isMale(),
                                presenter.pendantView?.binding?.ivAvatar
                            )
                            // Data that is not a DisplayUserInfo gives a null avatar URL and
                            // isMale false, and loadAvatar is still called with those values.
                            val info = event.data as? DisplayUserInfo
                            val avatarUrl = info?.avatarUrl
                            val isMale = info?.gender == 1
                            presenter.loadAvatar(
                                avatarUrl,
                                isMale,
                                presenter.pendantView?.binding?.ivGift
                            )
                            // PendantTask with argument 1 is queued on the presenter's main
                            // handler, so it runs after the views above are set.
                            presenter.mainHandler.post(PendantTask(presenter, 1))
                        }
                        1 -> {
                            // This null check never fails, because the first stage returned for
                            // type 1 events whose data is not a VideoCall.
                            val videoCall = event.data as? VideoCall
                            if (videoCall != null) {
                                presenter.pendantView?.binding?.pkAni?.visibility = View.VISIBLE
                                // A missing thumbnail becomes an empty URL; the gender flag below
                                // comes from the signed-in account, not from the call, and is
                                // false when accountInfo or its userInfo is null.
                                val avatar = OssImageUrl(videoCall.avatarThumbUrl ?: "")
                                val accountInfo = AccountManager.accountInfo
                                val isMale = if (accountInfo != null && accountInfo.userInfo != null) {
                                    AccountManager.accountInfo!!.userInfo!!.gender == 1
                                } else {
                                    false
                                }
                                presenter.loadAvatar(
                                    avatar,
                                    isMale,
                                    presenter.pendantView?.binding?.ivCover
                                )
                                presenter.pendantView?.binding?.svgaGift?.let {
                                    playSvga(
                                        it,
                                        "lorsavio_live_on_call_wave.svga",
                                        R.drawable.lorsavio_live_room_wiget_gift_icon
                                    )
                                }
                                presenter.pendantView?.binding?.svgaEnter?.let {
                                    playSvga(
                                        it,
                                        "lorsavio_live_pendent_pickup.svga",
                                        R.drawable.ic_live_call_pickup
                                    )
                                }
                                // A null isFree counts as not free, so ivAudience1 is hidden
                                // unless the call is explicitly marked free.
                                val isFree = videoCall.isFree == true
                                val pendantView = presenter.pendantView
                                if (isFree) {
                                    pendantView?.binding?.ivAudience1?.setVisibleOrGone(true)
                                } else {
                                    pendantView?.binding?.ivAudience1?.setVisibleOrGone(false)
                                }
                                CallRingPlayer.instance.startVibration()
                                LiveLogServer.logEvent(
                                    LiveLogEvent.OnCallPendant,
                                    CallScenesEventLog(
                                        if (!WelroRoController.inLiveRoom) "out_room" else "in_room",
                                        videoCall.fromUserId,
                                        videoCall.toUserId
                                    )
                                )
                            }
                        }
                        // Types 2 to 5 hide both the calling and the incoming layouts, then call g
                        // on the two svga views that type 1 plays into.
                        2, 3, 4, 5 -> {
                            presenter.pendantView?.binding?.llTop?.visibility = View.GONE
                            presenter.pendantView?.binding?.pkAni?.visibility = View.GONE
                            presenter.pendantView?.binding?.svgaGift?.g()
                            presenter.pendantView?.binding?.svgaEnter?.g()
                        }
                    }
                }
            }
            1 -> {
                val homeDiamondsPromotionView = target as HomeDiamondsPromotionView
                // Removing the pending callback first makes each value restart the delay rather
                // than queue another run; 3 * 60 * 1000 is 180000 ms, so visibilityListener runs
                // three minutes after the latest value.
                homeDiamondsPromotionView.mainHandler.removeCallbacks(homeDiamondsPromotionView.visibilityListener)
                homeDiamondsPromotionView.mainHandler.postDelayed(
                    homeDiamondsPromotionView.visibilityListener,
                    3 * 60 * 1000L
                )
            }
            else -> {
                val fragment = target as WebReaderFragment
                val event = t as DefaultWebview.PageTitleEvent

                when (event.kind) {
                    1 -> {
                        // Load timing is logged only when the source has a bubbleLink: the time
                        // since startTime is sent and startTime resets, so startTime 1000 and now
                        // 4500 logs 3500 ms. Without a link startTime is left unchanged.
                        val logUrl = fragment.mSource.bubbleLink
                        if (logUrl != null) {
                            LogServer.instance.logByType(
                                EventType.Timing,
                                TimingLog(logUrl,
                                    System.currentTimeMillis() - fragment.startTime,
                                    "load"
                                )
                            )
                            fragment.startTime = System.currentTimeMillis()
                        }
                    }
                    3 -> {
                        fragment.updateTitle(0, event.title)
                    }
                    5 -> {
                        fragment.updateTitle(2, event.title)
                    }
                    6 -> {
                        val args = arrayOfNulls<Any>(0)
                        // lastUrl changes only when it is already non-empty and differs from the
                        // event URL ignoring case, so a null or empty lastUrl stays that way and a
                        // case-only difference keeps the old value.
                        if (!fragment.lastUrl.isNullOrEmpty() && !fragment.lastUrl.equals(
                                event.url,
                                ignoreCase = true
                            )
                        ) {
                            fragment.lastUrl = event.url
                        }
                    }
                }
            }
        }
    }
}
