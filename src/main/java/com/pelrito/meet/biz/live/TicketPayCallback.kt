/*
 * Handles the result of a ticket payment for the live room: it resets the activity's payment
 * state, starts or unmutes playback on success, reports success or failure events, and shows a
 * toast or a recharge popup.
 */
package com.pelrito.meet.biz.live

import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.MsgEventLog
import com.pelrito.meet.biz.live.logger.TicketRoomEvent
import com.pelrito.meet.network.BaseResponse
import app.meltaren.RechargePopup
import strings.StringResources
import live.stream.LiveStreamLayer
import app.common.ToastHelper
import util.isBalanceInsufficient
import util.isSuccess

/**
 * isFeeDialog picks which success event is reported; roomId is sent as a string, or null when
 * absent.
 */
class TicketPayCallback(
    private val activity: LiveRoomActivity,
    private val isFeeDialog: Boolean,
    private val roomId: Long?
) : BaseResponseHandler<BaseResponse<*>>() {

    /**
     * A network error only resets ticketPayState and reports the throwable's message; no toast is
     * shown.
     */
    override fun onError(t: Throwable) {
        activity.ticketPayState = 0
        LiveLogServer.instance.report(
            LiveLogEvent.LiveTicketPayFailed,
            MsgEventLog("pay failed:${t.message}")
        )
    }

    override fun onResponse(response: BaseResponse<*>?) {
        // State is reset first, so every path ends with ticketPayState 0 except insufficient
        // balance, which sets it to 2.
        activity.ticketPayState = 0
        val msg = if (response.isSuccess) {
            // Without an earlier stream request the player is started; otherwise sound is enabled
            // on the existing preview, and only when the controller is a LiveStreamLayer.
            if (!activity.streamRequested) {
                activity.startPlayer(true)
            } else {
                (activity.streamController as? LiveStreamLayer)?.videoPreview?.setSoundEnabled(true)
            }

            if (isFeeDialog) {
                LiveLogServer.instance.report(
                    LiveLogEvent.LiveTicketFeeDialogPaySuccess, TicketRoomEvent(roomId?.toString())
                )
            } else {
                LiveLogServer.instance.report(
                    LiveLogEvent.LiveTicketSwitchDialogPaySuccess, TicketRoomEvent(roomId?.toString())
                )
            }
            StringResources.getString("pay_success")
        } else {
            LiveLogServer.instance.report(
                LiveLogEvent.LiveTicketPayFailed,
                MsgEventLog(
                    "pay failed:${response?.code} msg : ${response?.msg}"
                )
            )
            // On insufficient balance a recharge popup is shown instead of a toast, and the early
            // return skips the toast below.
            if (response.isBalanceInsufficient) {
                RechargePopup.launcher.show(
                    activity = activity,
                    showTipDiff = false,
                    promoteTip = "",
                    price = "",
                    isShowWhenFinish = true,
                    popupTag = "ticket_pay",
                    isShowInCenterImmediately = true
                )
                activity.ticketPayState = 2
                return
            }

            // The server's message is used when present, else the generic failure text.
            response?.msg ?: StringResources.getString("pay_failed")
        }
        ToastHelper.show(msg)
    }
}
