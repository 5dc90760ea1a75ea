/*
 * Shows a dialog for exchanging one currency for another; type 1 or 2 picks the coin or diamond
 * look, the adapter and the account source. show creates the view model, binds its streams to the
 * views on the main thread, and starts loading the balance and the rates. The action button starts
 * an exchange for the selected row, or sends the user to recharge when the list is empty. dismiss
 * disposes the subscriptions and logs the outcome and how long the dialog was open, so it needs
 * show to have set vm first.
 */
package app.live.recharge

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.CoinManager
import app.common.DisplayUtils
import strings.StringResources
import app.databinding.UserListBinding
import app.detail.presenter.RoomEventDispatcher
import app.meltaren.ShowAction
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.biz.live.logger.DurationEventLog
import com.pelrito.meet.biz.live.logger.ExchangeEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.widget.GridSpacingDecoration
import disposables.DisposableContainer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class MoneyExchangeDialog(
    context: Context,
    var type: Int,
    var scenes: String,
    var count: Int,
    onDismiss: ShowAction?
) : Dialog(context, R.style.RBDS) {
    /**
     * ShowAction is assignable to Function0, so dismiss can invoke it directly; it is called only
     * when the view model is not loading.
     */
    val onDismiss: Function0<*>? = onDismiss

    val binding: UserListBinding

    lateinit var vm: ExchangeViewModel

    /**
     * Holds the dialog's subscriptions, including vm itself; all are disposed in dismiss.
     */
    val disposables = DisposableContainer()

    var adapter: ExchangeAdapter? = null

    /**
     * Set at the end of show; dismiss subtracts it to get the open time in milliseconds.
     */
    var showTime = 0L

    init {
        binding = UserListBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // A touch outside cancels the dialog, which goes through dismiss and its logging as well.
        setCanceledOnTouchOutside(true)
        binding.apply {
            levelIcon.setOnClickListener { dismiss() }
            actionButton.setOnClickListener {
                adapter?.let { adapter ->
                    if (adapter.exchanges.isEmpty()) {
                        // An empty list means nothing can be exchanged. Type 1 sends the user to
                        // coin recharge, fetching coin info first if none is cached. Any other
                        // type goes to diamond recharge the same way. The dialog closes in both
                        // cases.
                        if (type == 1) {
                            if (CoinManager.instance.userInfo == null) {
                                CoinManager.instance.fetchCoins()
                            }
                            CoinManager.instance.goRecharge(context, scenes)
                            dismiss()
                        } else {
                            if (DiamondAccountRepository.diamondAccount.value == null) {
                                DiamondAccountRepository.fetchDiamondAccount()
                            }
                            DiamondAccountRepository.goRecharge(context, scenes)
                            dismiss()
                        }
                    } else if (adapter.selectedPosition in adapter.exchanges.indices) {
                        // Only a row inside the list's bounds is exchanged, so with NO_POSITION
                        // the button does nothing.
                        vm.exchange(context, adapter.exchanges[adapter.selectedPosition])
                    }
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Rows are spaced by 6dp, converted to pixels.
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    DisplayUtils.dpToPx(6).toInt()
                )
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing right after the dialog closes stops stream callbacks from writing to its
        // views.
        disposables.dispose()
        // When not loading, the dismiss callback runs and vm.lastTick is logged as the exchange
        // amount. While loading, only a close event is logged and the callback is skipped.
        if (!vm.loading.value!!) {
            onDismiss?.invoke()
            if (type == 2) {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.RechargeExchangeCoin,
                    ExchangeEventLog(scenes, vm.lastTick.toString())
                )
            } else {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.RechargeExchangeDiamond,
                    ExchangeEventLog(scenes, vm.lastTick.toString())
                )
            }
        } else {
            if (type == 2) {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.RechargeExchangeDialogCoinClose,
                    ExchangeEventLog(scenes, null)
                )
            } else {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.RechargeExchangeDialogDiamondClose,
                    ExchangeEventLog(scenes, null)
                )
            }
        }
        // Milliseconds since show; logged on every dismiss, whatever the loading state.
        val duration = System.currentTimeMillis() - showTime
        if (type == 2) {
            LiveLogServer.instance.logEvent(
                LiveLogEvent.RechargeExchangeCoinDuration,
                DurationEventLog(scenes, null, duration)
            )
        } else {
            LiveLogServer.instance.logEvent(
                LiveLogEvent.RechargeExchangeDiamondDuration,
                DurationEventLog(scenes, null, duration)
            )
        }
    }

    override fun show() {
        val window = window
        val type = type
        // All setup needs a window. Without one nothing is shown or bound, but showTime and the
        // show event are still recorded.
        if (window != null) {
            super.show()
            // After super.show the window height is set to wrap content, and the decor view gets
            // 35dp side padding and none at top and bottom.
            window.attributes = window.attributes.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.decorView.setPadding(DisplayUtils.dpToPx(35).toInt(), DEFAULT_VALUE, DisplayUtils.dpToPx(35).toInt(), DEFAULT_VALUE)
            // A new view model is made on each show; the button and dismiss read this instance.
            vm = ExchangeViewModel(type)
            // Every resource choice accepts only type 1 or 2 and throws otherwise, so an unknown
            // type fails here before any subscription is made.
            val avatarColor = if (type == 1) {
                R.color.color_F5621C
            } else if (type == 2) {
                R.color.color_A31CF5
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=$type")
            }
            binding.avatarImage.setImageResource(avatarColor)
            val clockColor = if (type == 1) {
                R.color.color_FFE1C5
            } else if (type == 2) {
                R.color.color_DCC5FF
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=$type")
            }
            binding.coverImage.setImageResource(clockColor)
            val animation = if (type == 1) {
                R.drawable.ic_live_money_exchange_list_coins
            } else if (type == 2) {
                R.drawable.ic_live_money_exchange_list_diamond
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=$type")
            }
            binding.vipIcon.setImageResource(animation)
            val text = if (type == 1) {
                StringResources.getString("live_money_exchange_type_coins")
            } else if (type == 2) {
                StringResources.getString("live_money_exchange_type_diamond")
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=$type")
            }
            binding.countText.text = text
            // Type 1 gets ExchangeAdapter3 and type 2 ExchangeAdapter2, each given count as its
            // initial mode.
            adapter = if (type == 1) {
                ExchangeAdapter3(vm, type, scenes, count)
            } else if (type == 2) {
                ExchangeAdapter2(vm, type, scenes, count)
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type")
            }
            binding.recyclerView.adapter = adapter
            // Adding vm lets dismiss dispose the view model together with the view subscriptions.
            this.disposables.add(vm)
            // Each stream is observed on the main thread because its consumer writes to views.
            val disposable3 = vm.exchangeList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExchangeListConsumer(this))
            this.disposables.add(disposable3)
            val disposable = vm.countdownTime
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { number ->
                    binding.subtitleText.text = DisplayUtils.formatNumber(number)
                }
            this.disposables.add(disposable)
            val disposable4 = vm.visible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExchangeVisibilityConsumer(this))
            this.disposables.add(disposable4)
            // The balance source follows vm.mode, not type. Mode 1 registers a CoinManager
            // listener, kept on vm as timer. Mode 2 observes the diamond account LiveData, kept on
            // vm as task. observeForever has no lifecycle, so that observer stays registered until
            // it is removed. Each branch then triggers a fetch.
            if (vm.mode == 1) {
                val oListener = AvailableDiamondListener(vm).also {
                    vm.timer = it
                }
                CoinManager.instance.addListener(oListener)
                CoinManager.instance.fetchCoins()
            } else if (vm.mode == 2) {
                val observer = LiveDataObserver(vm, 0).also {
                    vm.task = it
                }
                DiamondAccountRepository.diamondAccount.observeForever(observer)
                DiamondAccountRepository.fetchDiamondAccount()
            } else {
                throw IllegalArgumentException("live_money_exchange_dialog: unknown type=${vm.mode}")
            }
            // zipWith pairs each rates emission with the next countdown value in order, and
            // publishes only when both have arrived; errors go to ExchangeRatesError.
            val disposable6 = Observable.create<List<MoneyExchange>>(ExchangeRatesSource())
                .zipWith(vm.countdownTime, RoomEventDispatcher(vm, 1))
                .subscribe(
                    ExchangeListPublisher(vm),
                    ExchangeRatesError()
                )
            // This subscription is held by vm's own container, not by the dialog's.
            vm.disposables.add(disposable6)
        }
        showTime = System.currentTimeMillis()
        val scenes = scenes
        if (type == 2) {
            LiveLogServer.instance.logEvent(
                LiveLogEvent.RechargeExchangeDialogCoinShow,
                ExchangeEventLog(scenes, null)
            )
        } else {
            LiveLogServer.instance.logEvent(
                LiveLogEvent.RechargeExchangeDialogDiamondShow,
                ExchangeEventLog(scenes, null)
            )
        }
    }

    companion object {
        /**
         * Used as the top and bottom padding of the decor view.
         */
        const val DEFAULT_VALUE = 0
    }
}
