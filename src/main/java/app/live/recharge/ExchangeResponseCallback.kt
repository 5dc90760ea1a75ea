/*
 * Handles the reply to one currency exchange request made for an ExchangeViewModel. A thrown error
 * or a non-success response writes a warning to LogBuffer, toasts a failure text, sets
 * owner.visible to true and reports a CurrencyExchangeTotal trace with a failure code. A
 * successful response toasts a text chosen by the owner's mode, fetches the diamond account and
 * coins again, sets owner.loading and owner.visible to true, and reports the same trace with code
 * 0. The exchange passed in supplies the type for every trace and the amount for the success text.
 */
package app.live.recharge

import app.actions.CoinManager
import app.common.DisplayUtils
import app.common.LogBuffer
import app.common.ToastHelper
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.biz.live.logger.LiveCurrencyExchangeTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import strings.StringResources

class ExchangeResponseCallback(
    private val owner: ExchangeViewModel,
    private val exchange: MoneyExchange
) : BaseResponseHandler<BaseResponse<*>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        LogBuffer.instance.logWarning("live_money_exchange_dialog", "exchange fail ${e.localizedMessage}")
        val string = StringResources.getString("live_money_exchange_failed")
        ToastHelper.show(string)
        owner.visible.accept(true)
        val logEvent = LiveLogEvent2.CurrencyExchangeTotal
        // A thrown error has no response code, so -100 is logged along with the throwable's text.
        val log = LiveCurrencyExchangeTraceLog(-100, e.toString(), null, exchange.type)
        LiveLogServer.report(
            logEvent.log_type,
            logEvent.subtype,
            "event",
            false,
            log,
            null,
            logEvent.event_type,
            logEvent.event_name
        )
    }

    override fun onResponse(baseResponse: BaseResponse<*>?) {
        super.onResponse(baseResponse)
        if (!DisplayUtils.isSuccess(baseResponse)) {
            // For these codes the server message is shown as it is
            val text = when (baseResponse?.code) {
                // Example: code 1300002 toasts the server's msg, while any other failure code or a
                // null response toasts the localized failure string.
                1100002, 1300002 -> baseResponse!!.msg!!
                else -> StringResources.getString("live_money_exchange_failed")
            }
            LogBuffer.instance.logWarning("live_money_exchange_dialog", "exchange fail: code=${baseResponse?.code}")
            ToastHelper.show(text)
            owner.visible.accept(true)
            val logEvent = LiveLogEvent2.CurrencyExchangeTotal
            // -101 is logged only when there is no response at all; otherwise the server's own
            // code and msg go into the trace, including for the two codes above.
            val code = baseResponse?.code ?: -101
            val msg = baseResponse?.msg
            val type = exchange.type
            val log = LiveCurrencyExchangeTraceLog(code, msg, null, type)
            LiveLogServer.report(
                logEvent.log_type,
                logEvent.subtype,
                "event",
                false,
                log,
                null,
                logEvent.event_type,
                logEvent.event_name
            )
        } else {
            LogBuffer.instance.logInfo("live_money_exchange_dialog", "exchange success")
            val mode = owner.mode
            // mode is read from the owner when the reply arrives; any value other than 1 or 2
            // throws before the toast, the balance refreshes and the trace.
            val text: String = if (mode == 1) {
                val str = StringResources.getString("live_money_exchange_diamond_success")
                // Both success strings are formatted with exchange.diamond as their single
                // argument.
                String.format(str, exchange.diamond)
            } else if (mode == 2) {
                val str = StringResources.getString("live_money_exchange_coins_success")
                String.format(str, exchange.diamond)
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=${owner.mode}")
            }
            ToastHelper.show(text)
            // Both balances are fetched again after every success, whatever the mode.
            DiamondAccountRepository.fetchDiamondAccount()
            CoinManager.instance.fetchCoins()
            // Only the success path sets loading; the failure paths set visible alone.
            owner.loading.accept(true)
            owner.visible.accept(true)
            val logEvent = LiveLogEvent2.CurrencyExchangeTotal
            val msg2 = baseResponse!!.msg
            val type2 = exchange.type
            val log = LiveCurrencyExchangeTraceLog(0, msg2, null, type2)
            LiveLogServer.report(
                logEvent.log_type,
                logEvent.subtype,
                "event",
                false,
                log,
                null,
                logEvent.event_type,
                logEvent.event_name
            )
        }
    }
}
