package app.live.recharge

import android.content.Context
import android.view.View
import app.account.AccountManager
import app.actions.CoinManager
import app.common.LogBuffer
import app.json.GsonHolder
import app.live.LiveRoomApi
import app.meltaren.RechargePopup
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.biz.live.MoneyExchangeArgs
import http.RequestBodies
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import router.Router

// What the money exchange dialog (MoneyExchangeDialog) runs: the rates, the exchange itself, the
// list and visibility of the dialog, and the way to recharge when there is nothing to exchange.

private fun liveRoomApi(): LiveRoomApi =
    app.dispatch.ServiceFactory.create("https://live.example", "HOST", LiveRoomApi::class.java)

private fun authHeader(): String =
    AccountManager.accountInfo?.let { "Bearer " + it.token } ?: ""

/** The signed-in user, whose coin balance the coins exchange spends; null until it is loaded. */
internal val CoinManager.userInfo: UserInfo? get() = AccountManager.accountInfo?.userInfo

/** Opens the coins recharge panel for [scenes]. */
internal fun CoinManager.goRecharge(context: Context, scenes: String) {
    RechargePopup.showRechargeDialog(context, true, "money_exchange", null, false, scenes)
}

/**
 * Opens the recharge centre's diamonds page, as the user centre's diamonds row does;
 * RechargeDialog sells coins only.
 */
internal fun DiamondAccountRepository.goRecharge(context: Context, scenes: String) {
    Router.build("/recharge/center").withInt("recharge_type", 2).navigation(context)
}

/**
 * Exchanges [exchange]: mode 1 pays its coins for diamonds, mode 2 its diamonds for coins. The
 * dialog hides while the request runs; ExchangeResponseCallback shows it again with the result.
 */
fun ExchangeViewModel.exchange(context: Context, exchange: MoneyExchange) {
    visible.accept(false)
    val amount = if (mode == 1) exchange.coin else exchange.diamond
    val body = RequestBodies.create(GsonHolder.defaultGson.toJson(MoneyExchangeArgs(amount, exchange.type)))
    val handler = ExchangeResponseCallback(this, exchange)
    disposables.add(
        liveRoomApi().exchangeMoney(authHeader(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler.onResponseBase(it) }, { handler.onError(it) })
    )
}

/** Loads the exchange rates for one subscription (the server's list, or its error). */
class ExchangeRatesSource : ObservableOnSubscribe<List<MoneyExchange>> {
    override fun subscribe(emitter: ObservableEmitter<List<MoneyExchange>>) {
        val handler = MoneyExchangeListCallback(emitter)
        liveRoomApi().getMoneyExchangeRates(authHeader())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handler.onResponseBase(it) }, { handler.onError(it) })
    }
}

/** Hands the exchange options that the balance allows to the view model's list. */
class ExchangeListPublisher(private val vm: ExchangeViewModel) : Consumer<List<MoneyExchange>> {
    override fun accept(list: List<MoneyExchange>) {
        vm.exchangeList.accept(list)
    }
}

/** Logs a failed rates load; the dialog keeps its empty list. */
class ExchangeRatesError : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogBuffer.instance.logWarning("live_money_exchange_dialog", "rates fail ${t.localizedMessage}")
    }
}

/** Shows the options in the dialog's list, none selected yet. */
class ExchangeListConsumer(private val dialog: MoneyExchangeDialog) : Consumer<List<MoneyExchange>> {
    override fun accept(list: List<MoneyExchange>) {
        val adapter = dialog.adapter ?: return
        adapter.exchanges.clear()
        adapter.exchanges.addAll(list)
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
    }
}

/** Shows or hides the dialog's window while an exchange runs. */
class ExchangeVisibilityConsumer(private val dialog: MoneyExchangeDialog) : Consumer<Boolean> {
    override fun accept(visible: Boolean) {
        dialog.window?.decorView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
