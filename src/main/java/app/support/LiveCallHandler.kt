/*
 * Adapts one target object to three callback interfaces: a room-change listener that messages a
 * user, an observable source that caches user info, and a consumer of WelroRoController events for
 * a GameRoomFragment. The event consumer works in two passes. The first acts on the fragment by
 * showing the 1v1 invite dialog, dismissing it or leaving the room. The second updates the room
 * presenter's views for the same event type. A return in the first pass ends accept() before the
 * second pass runs. Shared WelroRoController state (inRoom, pendingCount, savedRoomItem,
 * callState) is read and written here.
 */
package app.support

import android.view.View
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.account.AccountManager
import app.call.state.WelroRoController
import app.chat2.ChatManager
import app.image.setVisibleOrGone
import app.avatar.OssImageUrl
import app.image.playSvga
import app.calling.RunnableTask
import app.live.dialog.VideoCallDialog
import app.oncall.CallRingPlayer
import callstate.CallStateNotifier.CallListener
import functions.ValueConsumer
import observable.ObservableCreate
import source.EventConsumer
import liveroom.GameRoomFragment
import liveroom.VideoCallCloseHandler
import liveroom.VideoCallEndHandler

/**
 * target's type depends on which interface method is called: a user id String, a UserInfo or a
 * GameRoomFragment. A mismatched cast throws
 * ClassCastException.
 */
class LiveCallHandler(private val target:Any) : EventConsumer<Any?>, CallListener, ValueConsumer {

    /**
     * Sends the new room id as a text message to the user id held in target; a null or empty id
     * sends nothing.
     */
    override fun onRoomChanged(roomId: String?) {
        val userId = target as String?
        if (!userId.isNullOrEmpty()) {
            ChatManager.sendTextMessage(userId, roomId)
        }
    }

    /** As an Observable source: caches the user info; the emitter is not signalled. */
    override fun subscribe(next: ObservableCreate.Emitter<Any?>) {
        ChatManager.cacheUserInfo(target as UserInfo)
    }

    override fun accept(event: Any?) {
        val target = target as GameRoomFragment
        // Both casts throw ClassCastException unless target is a GameRoomFragment and the event is
        // a WelroRoEvent.
        val event = event as WelroRoController.WelroRoEvent

        // run is inline, so every return inside it returns from accept itself and skips the
        // presenter pass below.
        run {
            when (event.type) {
                // 1v1 call invite
                1 -> {
                    // A missing call, room item or broadcaster ends handling of the whole event.
                    val call = event.data as? VideoCall ?: return
                    val roomItem = target.roomItem ?: return
                    val broadcasterInfo = roomItem.broadcasterInfo
                    if (broadcasterInfo == null) return
                    // An invite from the room's broadcaster opens a centered VideoCallDialog,
                    // stores it in giftManager and logs OnCallDialog. Any other caller goes on
                    // only when pendingCount is positive. For example, a count of 2 becomes 1 and
                    // the presenter pass shows the pendant, while a count of 0 drops the event.
                    if (call.fromUserId == broadcasterInfo.userId) {
                        target.giftManager = VideoCallDialog(
                            target.requireContext(), call, VideoCallEndHandler, VideoCallCloseHandler
                        )
                        (target.giftManager as VideoCallDialog).showCentered(target.requireActivity())
                        val eventType = if (WelroRoController.inRoom) "in_room" else "out_room"
                        LiveLogServer.instance.report(
                            LiveLogEvent.OnCallDialog,
                            CallScenesEventLog(
                                eventType,
                                call.fromUserId,
                                call.toUserId
                            )
                        )
                        // Returning here means the presenter pass never shows the pendant for the
                        // broadcaster's own invite.
                        return
                    } else if (WelroRoController.pendingCount > 0) {
                        WelroRoController.pendingCount = WelroRoController.pendingCount - 1
                    } else {
                        return
                    }
                }

                2, 3, 4, 5 -> {
                    // Types 2 to 5 close any open call dialog. Types 2 and 3 also save the current
                    // room item, set callState to 1 and leave the room.
                    target.giftManager?.dismiss()
                    target.giftManager = null
                    if (event.type == 2 || event.type == 3) {
                        WelroRoController.savedRoomItem = target.roomItem
                        WelroRoController.callState = 1
                        target.leaveRoom(false)
                    }
                }

                // 65558 leaves the room, and the presenter pass has no branch for it.
                65558 -> target.leaveRoom(false)
            }
        }


        // The presenter pass runs only when the fragment has a roomPresenter; type 0, type 1 and
        // types 2 to 5 each drive a different set of its views.
        var presenter = target.roomPresenter
        if (presenter != null) {
            when (event.type) {
                // Type 0 shows the calling state: the left panel, a calling animation and both
                // avatars. It then posts RunnableTask with 4 to the presenter's main handler.
                0 -> {
                    presenter.fragment?.binding?.leftPanel?.visibility = View.VISIBLE
                    presenter.fragment?.binding?.callingAnimView?.playSvga(
                        "lorsavio_live_private_call_calling.svga",
                        R.drawable.ic_live_private_calling
                    )

                    val img_selfavatar = OssImageUrl(AccountManager.getAvatarUrl())
                    val gendera = AccountManager.isMale()
                    presenter.loadAvatar(img_selfavatar, gendera, presenter.fragment?.binding?.selfAvatarImage)

                    val toUser = event.data as? DisplayUserInfo
                    val img_toavatar = toUser?.getAvatarUrl()
                    // A missing DisplayUserInfo gives a null avatar url and a false gender flag;
                    // only gender 1 counts as true.
                    val genderb = toUser?.getGender() == 1
                    presenter.loadAvatar(img_toavatar, genderb, presenter.fragment?.binding?.peerAvatarImage)
                    presenter.mainHandler.post(RunnableTask(presenter, 4))
                }
                1 -> {
                    // The first pass has already returned on a non-VideoCall payload, so type 1
                    // events that reach here pass this cast.
                    val c = event.data as? VideoCall ?: return
                    presenter.fragment?.binding?.contentLayout?.visibility = View.VISIBLE

                    val img_fromavatar = OssImageUrl(c.avatarThumbUrl ?: "")
                    // The gender flag comes from the signed-in account's user info, not from the
                    // call, and is false when the account or its user info is missing.
                    val gender =
                        if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) {
                            AccountManager.accountInfo!!.userInfo!!.gender == 1
                        } else {
                            false
                        }
                    presenter.loadAvatar(
                        img_fromavatar,
                        gender,
                        presenter.fragment?.binding?.guardImage
                    )

                    presenter.fragment?.binding?.seatAnimView?.playSvga(
                        "lorsavio_live_on_call_wave.svga",
                        R.drawable.lorsavio_live_room_wiget_gift_icon
                    )
                    presenter.fragment?.binding?.giftAnimView?.playSvga(
                        "lorsavio_live_pendent_pickup.svga",
                        R.drawable.ic_live_call_pickup
                    )

                    // The effect icon shows only when isFree is true; false or null hides it.
                    if (c.isFree == true) {
                        presenter.fragment?.binding?.effectIcon?.setVisibleOrGone(true)

                    } else {
                        presenter.fragment?.binding?.effectIcon?.setVisibleOrGone(false)

                    }

                    CallRingPlayer.InstanceHolder.PendantAnalytics.start()
                    // OnCallPendant is logged with in_room or out_room taken from
                    // WelroRoController.inRoom, plus the caller and callee ids.
                    val eventType = if (WelroRoController.inRoom) "in_room" else "out_room"
                    LiveLogServer.instance.report(
                        LiveLogEvent.OnCallPendant,
                        CallScenesEventLog(
                            eventType,
                            c.fromUserId,
                            c.toUserId
                        )
                    )
                }
                2, 3, 4, 5 -> {

                    // Types 2 to 5 hide both panels and call g() on both animation views.
                    presenter.fragment?.binding?.leftPanel?.visibility = View.GONE
                    presenter.fragment?.binding?.contentLayout?.visibility = View.GONE
                    presenter.fragment?.binding?.seatAnimView?.g()
                    presenter.fragment?.binding?.giftAnimView?.g()
                }
            }
        }

    }
}
