/*
 * Handles clicks for three unrelated views, and the `kind` given at construction picks the
 * behaviour while `target` and `extra` are cast to whatever that branch expects. Kind 0 animates
 * the gift panel content of a `ConversationController` and hands the string extra to a
 * `PanelAnimationListener`. Kind 1 is one tap on the gift combo button. It checks the diamond
 * balance against the gift cost and either opens the recharge dialog or takes the cost off
 * locally. It then extends or starts the pending `SendGiftReq` in the `GiftSendManager`, publishes
 * a `ComboEvent` and asks the manager to schedule a send. Any other kind submits the invite code
 * typed into an `EditText` to its `InviteCodeDialog`.
 */
package app.chat3

import app.account.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.logger.LiveGiftFloatClickGift
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import app.live.LiveRoomEvents
import invite.InviteCodeDialog
import app.changeroom.GiftSendManager
import app.meltaren.RechargePopup
import app.common.AnimationUtil
import app.common.LogBuffer
import app.live.recharge.DiamondAccountRepository
import java.util.UUID

/**
 * Pairing a `kind` with the wrong `target` or `extra` types fails only when clicked, as a
 * `ClassCastException` from the casts below.
 */
class ClickDispatchListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> AnimationUtil.translateAnimation(
                (target as ConversationController).binding.giftPanel.panelContent,
                0.0f,
                0.0f,
                0.0f,
                1.0f,
                PanelAnimationListener(target, extra as String),
            )

            // The manager's `giftItem`, `pendingRequest`, `comboLayout` and `sendQueue` are shared
            // state, read and changed on every tap, so successive taps build on one another.
            1 -> {
                val l = target as GiftSendManager
                val context = extra as Activity
                val giftItem = l.giftItem
                LogBuffer.InstanceHolder.instance
                    .logDebug("LiveRoomGiftSendManager", "comboLayout")
                l.comboCoverView?.setVisibility(View.VISIBLE)
                giftItem?.let {
                    // Cost is unit price times the default batch, e.g. price 10 with batch 3 gives
                    // 30; a null price throws here.
                    val consumeCoin = it.price!! * giftItem.defaultBatch.toLong()
                    val availableDiamonds = DiamondAccountRepository.availableDiamonds

                    // On a short balance nothing is queued: the recharge popup opens with a source
                    // tag that differs for type 1 gifts, and the progress and cover views are
                    // hidden again.
                    if (availableDiamonds < consumeCoin) {
                        val source =
                            if (giftItem.type == 1) "auto_not_enough_luck_gift"
                            else "auto_not_enough_gift"
                        RechargePopup.showRechargeDialog(
                            context,
                            false,
                            "live_gift_panel",
                            "",
                            true,
                            source
                        )
                        l.comboLayout?.startDownProgress
                            ?.setVisibility(View.INVISIBLE)

                        l.comboCoverView?.setVisibility(View.INVISIBLE)
                    } else {
                        if (availableDiamonds > consumeCoin) {
                            DiamondAccountRepository.availableDiamonds = availableDiamonds - consumeCoin
                        }
                        // A 100 ms vibration confirms that the tap was accepted.
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(100)

                        l.comboCoverView?.f()

                        // The same gift code as the pending request continues the combo by growing
                        // its amount, e.g. amount 3 with batch 3 becomes 6. With no pending
                        // request the right side is null, so a gift with a code starts a new
                        // combo.
                        if (giftItem.getGiftCode() == (l.pendingRequest?.getGiftCode())) {
                            l.pendingRequest!!.amount += giftItem.defaultBatch
                            LiveLogServer.instance.logGift(
                                LiveLogEvent.LiveGiftFloatClickCombo,
                                LiveGiftFloatClickGift(
                                    giftItem.getGiftName() ?: "null",
                                    giftItem.defaultBatch
                                )
                            )
                        } else {
                            // Switching gifts closes the old combo by clearing its combo flag and
                            // the stored item and hiding the combo layout before the new request
                            // replaces it.
                            if (l.pendingRequest != null) {
                                l.pendingRequest!!.comboState = false
                                l.giftItem = null
                                l.comboLayout?.visibility = View.GONE
                            }
                            val req = SendGiftReq()
                            // The combo id is a random UUID with its dashes removed, 32 hex
                            // characters.
                            var uuid = UUID.randomUUID().toString()
                            req.comboId = uuid.replace("-", "", true)
                            req.comboState = true
                            req.giftCode = giftItem.giftCode
                            req.channelId = l.lastRoomId
                            req.callChannelName = l.lastUserId
                            req.fromUserId = if (AccountManager.accountInfo?.userInfo == null) ""
                            else AccountManager.getUserId()
                            req.toUserId = l.lastTag
                            req.step = giftItem.defaultBatch.toLong()
                            req.amount = giftItem.defaultBatch.toLong()
                            // A new combo starts with step and amount both equal to the batch and
                            // a last count of zero, stamped with the current time.
                            req.lastCount = 0
                            req.lastComboTime = System.currentTimeMillis()
                            req.source = 0

                            // The new request is both remembered as pending and queued, so later
                            // taps on the same gift change the same queued object.
                            l.pendingRequest = req
                            l.giftItem = giftItem
                            l.sendQueue.add(req)
                            LiveLogServer.instance.logGift(
                                LiveLogEvent.LiveGiftFloatClick,
                                LiveGiftFloatClickGift(
                                    giftItem.getGiftName() ?: "null",
                                    giftItem.defaultBatch
                                )
                            )
                        }
                        // The event shows amount plus last count, e.g. 6 + 0 = 6 after two taps of
                        // batch 3 on a new combo.
                        val req2 = l.pendingRequest
                        req2?.let {
                            val data = ComboEvent()
                            data.comboId = it.comboId
                            data.giftBean = giftItem
                            data.lastComboTime = it.lastComboTime
                            data.curNeedDisplayNum = it.amount + it.lastCount
                            l.comboLayout?.show()
                            val userGiftBean = UserGiftBean()
                            userGiftBean.setSenderName(
                                if (AccountManager.accountInfo?.userInfo == null) ""
                                else
                                    AccountManager.accountInfo?.userInfo!!
                                        .nickname
                            )
                            userGiftBean.setSenderUrl(
                                if (AccountManager.accountInfo?.userInfo == null) ""
                                else AccountManager.accountInfo?.userInfo!!.avatarUrl
                            )
                            LiveRoomEvents.comboEvent.accept(data)
                        }
                        // A send is scheduled after every accepted tap, whether it started or
                        // continued a combo.
                        l.scheduleSend()

                    }
                }
            }

            else -> {
                (target as EditText).let { editText ->
                    (extra as InviteCodeDialog).run {
                        val code = editText.text.toString()
                        // An empty code only shows a toast and keeps the dialog open; otherwise
                        // the code goes to the dialog's `onSubmit` and the dialog closes.
                        if (code.isEmpty()) {
                            app.common.ToastHelper.show(strings.StringResources.getString("invite_code_empty"))
                        } else {
                            onSubmit.invoke(code)
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
