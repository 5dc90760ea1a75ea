/*
 * Routes several callback interfaces to one stored target, so a single object can serve as a
 * requirements listener, a value consumer or an Action. For accept, the kind value picks the
 * behaviour: 1 refreshes a friends list, 3 turns a gift message into a combo event, and every
 * other value handles a streamer-leave message. The target must have the type that the callback
 * and kind expect, or the cast throws ClassCastException.
 */
package com.google.android.exoplayer2.offline

import app.account.AccountManager
import app.live.askgift.LuckyResultController
import com.appsflyer.internal.m_2
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.biz.live.LiveAnchorLeaveMsgPkg
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.LiveRoomGiftMsgContent
import com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import app.common.LogBuffer
import io.reactivex.functions.Action
import functions.ValueConsumer
import liveroom.GameRoomFragment

class DispatchListener
constructor(val target: Any,
            val kind: Int
) : RequirementsWatcher.Listener, ValueConsumer, Action {
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher,
                                            notMetRequirements: Int) {
        // The method is found by name and by its exact parameter types (RequirementsWatcher and
        // primitive int), then made accessible so a non-public method can be called. If no such
        // method exists, getDeclaredMethod throws.
        DownloadManager::class.java.getDeclaredMethod("onRequirementsStateChanged", RequirementsWatcher::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(target as DownloadManager, requirementsWatcher, notMetRequirements)
    }

    override fun accept(`object`: Any?) {
        when (kind) {
            1 -> (target as FriendsViewController).binding.refreshLayout.beginRefreshing()
            3 -> {
                with(target as LuckyResultController) {
                    val pkg = `object` as LiveRoomGiftMsgPkg
                    val targetUserData = pkg.linkUserData
                    // Only the first message is used, and an empty or null list gives null here
                    // instead of throwing on get(0).
                    val chatMsg = pkg.message?.takeIf { it.isNotEmpty() }?.get(0)
                    // the last linked user matching the sender wins
                    val fromUserData = targetUserData?.lastOrNull { it.userId == chatMsg?.fromUserId }
                    val chatMsgContent = chatMsg?.contentObj as? LiveRoomGiftMsgContent
                    // With no message the ID is "", which the account comparison below still
                    // handles.
                    val fromUserID = if (chatMsg != null) chatMsg.fromUserId else ""
                    // Stops early if no linked user matched the sender or the gift info is
                    // missing. Because of this check, the later !! reads of liveGiftVO follow a
                    // non-null test.
                    if (fromUserData == null || chatMsgContent?.liveGiftVO == null) return

                    //不能自己打自己
                    val currentAccount = AccountManager.accountInfo
                    // The event is built only when the sender ID differs from the value that m_2.a
                    // gives for the current account. If there is no account or no user info, the
                    // ID is compared with "".
                    if (fromUserID != (if (currentAccount != null && currentAccount.userInfo != null) m_2.a(AccountManager.accountInfo) else "")) {
                        val comboEvent = ComboEvent()
                        // Makes sure both nested beans exist before their fields are written
                        // below.
                        if (comboEvent.getGiftBean() == null) {
                            comboEvent.giftBean = GiftItemBean()
                        }
                        if (comboEvent.getUserGiftBean() == null) {
                            comboEvent.userGiftBean = UserGiftBean()
                        }
                        comboEvent.userGiftBean.senderUrl = fromUserData.avatarUrl
                        comboEvent.userGiftBean.senderId = fromUserData.userId
                        comboEvent.userGiftBean.senderName = fromUserData.nickname
                        comboEvent.userGiftBean.receiverName = ""

                        comboEvent.giftBean.icon = chatMsgContent.liveGiftVO!!.icon
                        comboEvent.giftBean.type = chatMsgContent.liveGiftVO!!.type
                        comboEvent.giftBean.defaultBatch = chatMsgContent.liveGiftVO!!.step

                        comboEvent.comboId = chatMsgContent.comboId
                        comboEvent.finishTag = chatMsgContent.comboEnd
                        // The amount is widened to Long to fit the event's count field.
                        comboEvent.curNeedSendNum = chatMsgContent.amount.toLong()
                        comboEvent.lastDisplayNum = chatMsgContent.lastCount
                        comboEvent.lastComboTime = chatMsgContent.lastComboTime
                        // The count shown is the previous count plus this send, so lastCount 5 and
                        // amount 3 display 8.
                        comboEvent.setCurNeedDisplayNum(chatMsgContent.lastCount + chatMsgContent.amount)
                        comboEvent.setLuckWinList(chatMsgContent.getLuckWinList())
                        // If there is no barrage container, the built event is dropped.
                        barrageContainer?.onComboJoin(comboEvent)
                    }
                }

            }
            else -> {
                with(target as GameRoomFragment) {

                    val pkg = `object` as LiveAnchorLeaveMsgPkg
                    // The channel filter applies only when roomItem is known. With a null
                    // roomItem, leave messages from any channel are handled.
                    if (roomItem != null) {
                        if (pkg.channelId != roomItem!!.channelId) {
                            return
                        }
                    }

                    LogBuffer.Holder.instance.logWarning("GameRoomFragment", "onBroadcastLeave===$pkg")
                    if (pkg.isLeave) {
                        leaveStateRelay.accept(true)
                        // A null message type and any value other than 0x76 both take this branch,
                        // which schedules the dismiss 3000 ms later.
                        if (pkg.getMessageType() == null || pkg.getMessageType() != 0x76) {
                            mainHandler?.postDelayed(dismissRunnable.value, 3000L)
                        } else {
                            // Only private rooms hide the call notice, resume the global notice
                            // and cancel the pending refresh.
                            if (roomItem?.roomType == "private") {
                                chatController?.apply {
                                    privateCallNoticeContainer?.hide()
                                    globalNoticeContainer?.setPause(false)
                                }
                                mainHandler?.removeCallbacks(refreshRunnable.value)
                            }

                        }
                    } else {
                        // A return cancels any dismiss that an earlier leave message scheduled, so
                        // it cannot fire after the streamer is back.
                        mainHandler?.removeCallbacks(dismissRunnable.value)
                        leaveStateRelay.accept(false)
                    }
                }
            }
        }
    }

    override fun run() {
        with(target as LiveRoomActivity) {
            // Allowing state loss lets the dismiss run even after the activity has saved its
            // state. Clearing the field means later null-safe calls skip the old dialog.
            bottomDialog?.dismissAllowingStateLoss()
            bottomDialog = null
        }
    }
}
