/*
 * Handles a tap on an ask-gift chat message by sending the requested gift to the message's sender.
 * It checks the diamond balance, lowers it locally, publishes a combo event and submits a one-item
 * batch whose reply goes to AskGiftResponseCallback. When the balance is short it opens the
 * recharge popup; that path and missing gift data both log a defeat.
 */
package app.live.askgift

import app.account.AccountManager
import android.view.View
import com.pelrito.meet.biz.live.LiveRoomAskMessageExtra
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import app.common.DisplayUtils
import app.live.LiveApi
import app.live.LiveRoomEvents
import app.meltaren.RechargePopup
import app.live.recharge.DiamondAccountRepository

class AskGiftClickListener(val holder: AskMessageViewHolder, val extra: LiveRoomAskMessageExtra, val msg: ChatMessageWrapper) : View.OnClickListener {

    override fun onClick(view: View?) {
        val gift = extra.gift
        val amount = extra.amount
        val userId = msg.message.fromUserId
        val channelId = msg.message.channelId

        if (gift != null && amount != null) {
            // Example: an amount of 3 of a gift priced 10 costs 30; gift.price must be non-null or
            // this throws.
            val price = amount * gift.price!!
            val owned = DiamondAccountRepository.availableDiamonds
            // With 50 diamonds and a price of 30, the local balance drops to 20 before the server
            // answers.
            if (owned >= price) {
                if (owned > price) {
                    DiamondAccountRepository.availableDiamonds = owned - price
                }

                val sendGiftReq = SendGiftReq()
                sendGiftReq.comboId = DisplayUtils.newComboId()
                sendGiftReq.comboState = true
                sendGiftReq.giftCode = gift.giftCode
                sendGiftReq.channelId = channelId
                sendGiftReq.fromUserId = AccountManager.getUserId()
                sendGiftReq.toUserId = userId
                sendGiftReq.step = amount
                sendGiftReq.amount = amount
                sendGiftReq.lastCount = 0L
                sendGiftReq.lastComboTime = System.currentTimeMillis()
                sendGiftReq.source = 1

                val event = ComboEvent()
                event.comboId = sendGiftReq.comboId
                event.giftBean = gift
                event.lastComboTime = sendGiftReq.lastComboTime
                // lastCount is 0, so the count to display equals the amount sent.
                event.curNeedDisplayNum = sendGiftReq.lastCount + sendGiftReq.amount

                val bean = UserGiftBean()
                bean.senderName = AccountManager.getNickname()
                bean.senderUrl = AccountManager.getAvatarUrl()
                LiveRoomEvents.comboEvent.accept(event)

                val sendlist = ArrayList<SendGiftReq>()
                sendlist.add(sendGiftReq)
                LiveApi.submitBatch(sendlist, AskGiftResponseCallback(holder))
                // Returning here skips the defeat log below; the outcome is logged by
                // AskGiftResponseCallback instead.
                return
            } else {
                RechargePopup.Launcher.show(holder.binding.root.context, false, null, "", true, "public_screen_send_gift")
            }
        }
        AskMessageViewHolder.Companion.logDefeat()
    }
}
