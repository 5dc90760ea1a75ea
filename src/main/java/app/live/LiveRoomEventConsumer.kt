/*
 * Handles values pushed to it for several live-room screens, with the constructor's mode deciding
 * which type the owner is cast to and what is done with the value. Mode 0 closes an activity's
 * room on a matching close command, mode 1 disables a holder's action button, and mode 2 shows a
 * gift-request dialog on a game-room fragment. Any other mode shows the fans-rank layout of an
 * auditor popup. The owner must be of the type its mode expects, or the cast throws.
 */
package app.live

import android.app.Dialog
import app.decorator3.AnchorAuditorListPopupDialog
import functions.ValueConsumer
import app.gift.AskGiftDialog
import app.gift.CallGiftAskDialog
import app.gift.LuckyGiftDialog
import app.image.setVisibleOrGone
import app.live.askgift.LinkUserMessageHolder
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.LiveRoomCommandMsg
import com.pelrito.meet.biz.live.logger.GiftEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import liveroom.GameRoomCallback
import liveroom.GameRoomFragment

class LiveRoomEventConsumer(val owner: Any, val mode: Int) : ValueConsumer {
    override fun accept(value: Any?) {
        when (this.mode) {
            0 -> {
                val activity = owner as LiveRoomActivity
                val msg = value as LiveRoomCommandMsg

                // Only a command for the room currently shown has any effect, and its reason
                // becomes a close code: for example, "admin-close" gives 5 and an unknown reason
                // gives 6.
                if (msg.channelId == activity.roomItem?.channelId) {
                    val mode = when (msg.reason) {
                        "broadcaster-close" -> 4
                        "admin-close" -> 5
                        else -> 6
                    }

                    activity.closeRoom(mode, true)
                }
            }
            1 -> {
                val holder = owner as LinkUserMessageHolder
                val userId = value as String
                holder.binding.actionButton.isEnabled = false
            }
            2 -> {
                val fragment = owner as GameRoomFragment
                // Before a dialog is built, the room and the package must both carry channel ids
                // that match case-sensitively, and the content and its gift must be non-null; a
                // null package throws once the room checks pass.
                val pkg = value as LiveOnAskGiftMessagePkg?
                if (fragment.roomItem != null && fragment.roomItem!!.channelId != null && pkg!!.channelId != null
                    && pkg.channelId.equals(fragment.roomItem!!.channelId, ignoreCase = false) && pkg.contentObj != null
                    && pkg.contentObj!!.gift != null) {
                    val dialog: Dialog
                    // Item type "prop" opens the call-gift dialog, logged as "general". Otherwise
                    // gift type 1 opens the lucky dialog, logged as "lucky", and any other gift
                    // opens the plain ask dialog.
                    if (pkg.contentObj!!.itemType == "prop") {
                        // With no broadcaster info or no call ticket, the method returns before
                        // logging, so nothing is reported or shown.
                        val broadcasterInfo = fragment.roomItem?.broadcasterInfo ?: return
                        val callTicket = fragment.roomItem?.callTicket ?: return
                        LiveLogServer.instance.report(LiveLogEvent.AskWindowPv,
                            GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!,
                                pkg.contentObj!!.amount,
                                "general"))
                        dialog = CallGiftAskDialog(fragment.requireActivity(),
                            pkg,
                            broadcasterInfo,
                            callTicket,
                            GameRoomCallback(fragment)
                        )
                    } else if (pkg.contentObj!!.gift!!.type == 1) {
                        LiveLogServer.instance.report(LiveLogEvent.AskWindowPv,
                            GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!,
                                pkg.contentObj!!.amount,
                                "lucky"))
                        dialog = LuckyGiftDialog(fragment.requireContext(), pkg)
                    } else {
                        LiveLogServer.instance.report(LiveLogEvent.AskWindowPv,
                            GiftEventLog(pkg.contentObj!!.gift!!.giftCode!!,
                                pkg.contentObj!!.amount,
                                "general"))
                        dialog = AskGiftDialog(fragment.requireContext(), pkg)
                    }

                    // By the time the dialog is shown, its branch has already sent the ask-window
                    // view report.
                    dialog.show()
                }
            }
            else -> {
                val dialog = owner as AnchorAuditorListPopupDialog
                val isAnchor = value as Boolean
                dialog.fansRankLayout.setVisibleOrGone(true)
            }
        }
    }
}
