/*
 * Runs one of several UI actions on click, picked by the type code, with target cast to the class
 * that branch needs, so a target of the wrong class throws ClassCastException when clicked. Most
 * branches are single calls on dialogs and activities. The ask-gift branch is the long one: it
 * checks the local diamond balance, then either sends a one-gift combo request and publishes its
 * combo event, or opens a recharge popup and reports failure to the ask-gift result action.
 * Unknown types fall through to the else branch, which needs a Dialog target.
 */
package app.home.handlers

import promo.offer.SpecialOfferController
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.live.recharge.DiamondAccountRepository
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.live.OnAskGiftMsgContent
import com.pelrito.meet.biz.live.OpenGiftDialogReq
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import com.pelrito.meet.biz.live.rank.LiveRankActivity
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import dallabex.AboutView
import app.image.ViewUtils
import app.meltaren.RechargePopup
import app.download.GiftSendCallback
import app.download.RankingConfig
import app.account.AccountManager
import app.live.OpenGiftDialogSubjects
import app.live.LiveApi
import app.live.LiveRoomEvents
import app.ui.ticket.TicketPayDialog
import app.common.DisplayUtils
import app.gift.call.AskGiftResultAction
import app.gift.call.DorriDexTopBarPanel

class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as HomeActivity
                SpecialOfferController.holder.instance.showDialog(false, activity, null)
            }
            1 -> {
                val view = target as AboutView
                view.activity.finish()
            }
            2 -> {
                val view = target as PhotoUploadView
                PhotoUploadView.startUpload(view)
            }
            3 -> {
                val panel = target as DorriDexTopBarPanel
                // If there is no pending ask-gift message or no parsed content, the click does
                // nothing and the prompt stays visible.
                val msg = panel.viewModel.askGiftMessage ?: return
                val content: OnAskGiftMsgContent = msg.contentObj ?: return
                val group = panel.groupAskGift.value as ViewGroup
                ViewUtils.setVisibleOrGone(group, false)

                // Removes the pending timeout runnable for the ask-gift prompt, which is being
                // answered now.
                panel.getHandler().removeCallbacks(panel.getTimeoutRunnable())

                val activity = panel.activity
                val gift = content.getGift()
                val amount = content.getAmount()
                val userId = msg.fromUserId
                val channelId = msg.channelId
                val channelName = content.getCallChannelName()
                val triggerType = content.getTriggerType()
                val callback = AskGiftResultAction(panel, msg)

                // A missing gift or amount ends the click here, after the prompt has already been
                // hidden and its timeout removed.
                if (gift == null || amount == null) return

                // Cost is amount times unit price: for example, 3 gifts at price 100 need 300
                // diamonds. A null price throws here.
                val price = gift.price!!.toLong()
                val totalDiamonds = amount * price
                val currentDiamonds = DiamondAccountRepository.availableDiamonds

                if (currentDiamonds >= totalDiamonds) {
                    if (currentDiamonds > totalDiamonds) {
                        // Deducts the cost from the cached balance before the request is sent; for
                        // example, 500 becomes 200 for a cost of 300.
                        DiamondAccountRepository.availableDiamonds = currentDiamonds - totalDiamonds
                    }
                    // Builds a fresh combo whose step and amount both equal the asked amount, with
                    // no earlier count, so the combo display number below is amount plus 0.
                    val req = SendGiftReq()
                    req.setComboId(DisplayUtils.newComboId())
                    req.setComboState(true)
                    req.setGiftCode(gift.getGiftCode())
                    req.setChannelId(channelId)
                    req.setCallChannelName(channelName)
                    req.setFromUserId(AccountManager.getUserId())
                    req.setToUserId(userId)
                    req.setStep(amount)
                    req.setAmount(amount)
                    req.setLastCount(0L)
                    req.setLastComboTime(System.currentTimeMillis())
                    req.setSource(1)

                    val comboEvent = ComboEvent()
                    comboEvent.setComboId(req.getComboId())
                    comboEvent.setGiftBean(gift)
                    comboEvent.setLastComboTime(req.getLastComboTime())
                    comboEvent.setCurNeedDisplayNum(req.getAmount() + req.getLastCount())

                    val userGift = UserGiftBean()
                    userGift.setSenderName(AccountManager.getNickname())
                    userGift.setSenderUrl(AccountManager.getAvatarUrl())
                    // The combo event is published before the request is submitted, so it appears
                    // whatever the network result.
                    LiveRoomEvents.comboEvent.accept(comboEvent)
                    val list = ArrayList<SendGiftReq>()
                    list.add(req)
                    LiveApi.submitBatch(list, GiftSendCallback(callback, gift, amount, triggerType))
                } else {
                    val giftType = gift.type
                    // Gift type 1 tags the recharge popup with the luck-gift reason; any other
                    // type gets the plain gift reason.
                    RechargePopup.show(
                        activity,
                        false,
                        "live_gift_panel",
                        "",
                        true,
                        if (giftType == 1) "auto_not_enough_luck_gift" else "auto_not_enough_gift"
                    )
                    // Tells the ask-gift result action that the gift was not sent.
                    callback.invoke(false)
                }
            }
            4 -> {
                val dialog = target as TicketPayDialog
                // Reports the choice as true, then marks the dialog paid before dismissing it.
                dialog.onSelect.invoke(true)
                dialog.paid = true
                dialog.dismiss()
            }
            5 -> {
                val activity = target as LiveRankActivity
                val url = RankingConfig.getRankingUrl()
                // With no ranking URL configured, the click opens nothing and logs nothing.
                url?.let {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", it)
                    activity.startActivity(intent)
                    LiveLogServer.instance.report(LiveLogEvent.RankingNormalEntrance, null)
                }
            }
            else -> {
                val dialog = target as Dialog
                // Asks, through the shared subject, for the gift dialog to open at index 1, then
                // closes this dialog.
                val req = OpenGiftDialogReq().apply { selectIndex = 1 }
                OpenGiftDialogSubjects.subject.accept(req)
                dialog.dismiss()
            }
        }
    }
}
