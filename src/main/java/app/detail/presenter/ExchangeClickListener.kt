/*
 * One click listener class whose kt value picks both the branch and the type the target is cast
 * to. Kt 0 asks a DetailPresenter's view to navigate; kt 1 sends the exchange selected in a
 * MoneyExchangeDialog to the live server; any other value closes a TryAnotherDialog. If kt and the
 * target type do not match, the cast throws ClassCastException.
 */
package app.detail.presenter

import android.view.View
import com.pelrito.meet.biz.live.MoneyExchangeArgs
import app.live.recharge.MoneyExchangeDialog
import app.live.recharge.ExchangeResponseCallback
import app.common.LogBuffer
import app.json.GsonHolder
import http.RequestBodies
import schedulers.IoScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.RxFunctions
import observers.CallbackObserver
import app.live.LiveRoomApi
import app.live.LiveResponseConsumer
import app.live.LiveErrorConsumer
import app.account.AccountManager
import app.evaluation.TryAnotherDialog

// kt selects which click handler runs for the given target
class ExchangeClickListener(private val target: Any, private val kt: Int): View.OnClickListener
{
    override fun onClick(view: View?){
        when (kt) {
            0 -> {
                val detailPresenter = target as DetailPresenter
                detailPresenter.detailView?.onPageDataReady()
            }
            1  -> {
                val med = target as MoneyExchangeDialog

                // The selection is null when the adapter is null or nothing is selected. It is
                // logged before the check, so an empty selection is logged as "null".
                val exchange = med.adapter?.selectedExchange()

                val instance = LogBuffer.SingletonHolder.instance
                instance.log("live_money_exchange_dialog", exchange.toString())
                if (exchange == null) {
                    app.common.ToastHelper.show(strings.StringResources.getString("live_money_exchange_no_select_toast"))
                }
                else {
                    val viewModel = med.vm
                    // The dialog mode decides which amount is sent. Example: mode 2 with diamond
                    // 50 gives coin = 50. Any mode other than 1 or 2 throws.
                    val coin: Long = when (viewModel.mode) {
                        1 -> {
                            exchange.coin
                        }
                        2 -> {
                            exchange.diamond
                        }
                        else -> {
                            throw IllegalArgumentException("live_money_exchange_dialog: unknown type=${viewModel.mode}")
                        }
                    }
                    // The amount is stored on the view model before the request is made.
                    viewModel.lastTick = coin
                    val type = exchange.type
                    val callback = ExchangeResponseCallback(viewModel, exchange)
                    val api = app.dispatch.ServiceFactory.create("https://live.stream-api.example", "HOST", LiveRoomApi::class.java)
                    // Without an account the header is empty; otherwise it is "Bearer " followed
                    // by the token.
                    val authorization = if (AccountManager.accountInfo != null) {
                        "Bearer " + AccountManager.accountInfo!!.token
                    } else {
                        ""
                    }
                    // The body is the JSON form of the chosen amount and the exchange type.
                    val json = GsonHolder.gson.toJson(MoneyExchangeArgs(coin, type))
                    val request = api.exchangeMoney(authorization, RequestBodies.create(json))
                            .subscribeOn(IoScheduler.instance)
                            .observeOn(AndroidSchedulers.mainThread())
                    // Success and error are both routed through the live consumers with selector 1
                    // and the same ExchangeResponseCallback.
                    val observer = CallbackObserver(
                            LiveResponseConsumer(1, callback),
                            LiveErrorConsumer(1, callback),
                            RxFunctions.emptyAction,
                            RxFunctions.emptyConsumer)
                    request.subscribe(observer)
                }
                return
            }
            else -> {
                // This branch handles every kt other than 0 and 1.
                val tad = target as TryAnotherDialog
                tad.listener.onClose()
            }
        }
    }
}
