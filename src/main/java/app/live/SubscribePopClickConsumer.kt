/*
 * Handles the subscribe popup's actions. The subscribe action logs the click, asks FriendCache to
 * follow the popup's user, and publishes that user's id on followEvents once the follow succeeds.
 * Every action, subscribe or not, then closes the dialog.
 */
package app.live

import android.webkit.ValueCallback
import app.account.util.EventStreams
import app.friend.FriendCache
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import dialog.ActionDialog
import io.reactivex.functions.Consumer

/**
 * Handles the taps of the live room's subscribe popup (LiveRoomTask): subscribe follows the user,
 * tells the room's follow stream once the server agrees, and closes the popup; close just closes.
 */
class SubscribePopClickConsumer(
    private val activity: LiveRoomActivity,
    private val dialog: ActionDialog
) : Consumer<Int> {

    override fun accept(action: Int) {
        if (action == ActionDialog.ACTION_SUBSCRIBE) {
            LiveLogServer.instance.report(LiveLogEvent.LiveSubscribePopClickSubscribe, null)
            val userId = dialog.userInfo.userId
            // With no user id there is nothing to follow, but the dialog still closes below.
            if (!userId.isNullOrEmpty()) {
                FriendCache.instance.followUser(ValueCallback { followed ->
                    if (followed == true) {
                        EventStreams.followEvents.accept(userId)
                    }
                }, userId)
            }
        }
        // The dismiss does not wait for the follow callback.
        if (!activity.isFinishing) {
            dialog.dismiss()
        }
    }
}
