/*
 * Handles a dialog tied to an ask-gift message, where the user sends the asked gift or cancels.
 * sendGift checks the cached diamond balance against price times count and opens the recharge
 * popup when it is short. Otherwise it lowers the cached balance and posts a combo event so the
 * gift animation shows. It then submits a one-item batch request, and on a response it logs
 * success and posts one lucky event per win entry. The ask is reported with true right after
 * submitting, and with false when the dialog is cancelled.
 */
package app.gift

import android.app.Dialog
import android.content.Context
import app.account.AccountManager
import app.common.DisplayUtils
import app.common.LogBuffer
import app.live.LiveApi
import app.live.LiveRoomEvents
import app.live.recharge.DiamondAccountRepository
import app.network2.BaseResponseHandler
import app.meltaren.RechargePopup
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg
import com.pelrito.meet.biz.live.SendGiftReq
import com.pelrito.meet.biz.live.SendGiftResp
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.logger.LiveAskSuccessLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import com.pelrito.meet.network.BaseResponse
import lucky.LuckyInfo

open class AskGiftDialog2(context: Context, val askGift: LiveOnAskGiftMessagePkg) : Dialog(context, R.style.RBDS) {

    /**
     * A null bean or count returns with no effect. Example: price 10 and count 3 give curCost 30;
     * with 20 diamonds available, the recharge popup opens and nothing is sent.
     */
    fun sendGift(bean: GiftItemBean?, count: Long?, toUid: String?, channelId: String?, source: String?) {
        if (null == bean || null == count) return
        val curCost: Long = bean.price!! * count
        val availableDiamonds = DiamondAccountRepository.availableDiamonds
        if (availableDiamonds < curCost) {
            // Gift type 1 gets the lucky-gift message key, and every other type gets the normal
            // one.
            val msg = if (bean.type == 1) "ask_lucky_gift_not_enough" else "ask_normal_gift_not_enough"
            RechargePopup.launcher.showGiftRecharge(context, false, "live_gift_panel", "", true, msg)
            return
        }
        if (availableDiamonds > curCost) {
            DiamondAccountRepository.availableDiamonds = availableDiamonds - curCost
        }
        // Step and amount both equal count and lastCount is 0, so the combo event below displays
        // count, e.g. 3 for a count of 3.
        val req = SendGiftReq()
        req.comboId = DisplayUtils.createComboId()
        req.comboState = true
        req.giftCode = bean.giftCode
        req.channelId = channelId
        req.fromUserId = AccountManager.getUid()
        req.toUserId = toUid
        req.step = count
        req.amount = count
        req.lastCount = 0L
        req.lastComboTime = System.currentTimeMillis()
        req.source = 1
        val cEvent = ComboEvent()
        cEvent.comboId = req.comboId
        cEvent.giftBean = bean
        cEvent.lastComboTime = req.lastComboTime
        cEvent.curNeedDisplayNum = req.lastCount + req.amount
        val uConfig = UserGiftBean()
        uConfig.senderName = AccountManager.getNickname()
        uConfig.senderUrl = AccountManager.getAvatarUrl()
        // The combo event is posted before the request is submitted, so the animation runs
        // whatever the server later answers.
        LiveRoomEvents.comboEvent.accept(cEvent)
        val requestList: java.util.ArrayList<SendGiftReq?> = java.util.ArrayList()
        requestList.add(req)
        LiveApi.submitBatch(requestList, object : BaseResponseHandler<Any?>() {
            override fun onError(e: Throwable) {
                // A failed request is only logged; the cached balance lowered above is not
                // restored here.
                super.onError(e)
                LogBuffer.instance.debug("delayCheckPendingGift", "delayCheckPendingGift=${e.message}")
            }

            override fun onResponse(response: Any?) {
                // A null response or null data returns before the success report, so no lucky
                // events are posted.
                val response = response as BaseResponse<List<SendGiftResp>?>?
                super.onResponse(response)
                if (response == null || response.data == null) {
                    return
                }
                LogBuffer.instance.debug("BaseSendGiftDialog", "BaseSendGiftDialog=${response.data?.toString()}")
                LiveLogServer.instance.report(LiveLogEvent.AskSuccess, LiveAskSuccessLog(bean.giftCode!!, count, source))
                // Only responses that carry a win list produce lucky events; an empty list skips
                // only that response.
                for (resp in response.data!!) {
                    if (resp.luckWinList == null) {
                        continue
                    }
                    if (resp.luckWinList!!.isEmpty()) {
                        continue
                    }
                    for (win in resp.luckWinList!!) {
                        val sLuckyGiftReport = LuckyInfo()
                        // Each win becomes its own LuckyInfo, with the response's combo id as
                        // detail and its channel id as label.
                        sLuckyGiftReport.detail = resp.comboId
                        sLuckyGiftReport.win = win
                        sLuckyGiftReport.label = resp.channelId
                        LiveRoomEvents.luckyGiftEvent.accept(sLuckyGiftReport)
                    }
                }
            }
        })
        // This runs right after submitting, without waiting for the response; a null contentObj
        // passes a null id.
        askGift.contentObj.let { LiveApi.sendAskReport(it?.id, true) }
        dismiss()
    }

    /**
     * Android's dismiss() does not call cancel(), so the sendGift path never reaches this false
     * report.
     */
    override fun cancel() {
        super.cancel()
        askGift.contentObj.let { LiveApi.sendAskReport(it?.id, false) }
    }
}
