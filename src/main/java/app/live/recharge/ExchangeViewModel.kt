/*
 * Holds the state of the exchange screen as subjects for the option list, countdown, loading and
 * visibility, plus the diamond balance that ExchangeAdapter2 reads. Disposing clears the
 * subscriptions and detaches the timer and task listeners if they were set.
 */
package app.live.recharge

import app.actions.CoinManager
import com.pelrito.meet.biz.live.MoneyExchange
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import relay.BehaviorSubject
import relay.PublishSubject

class ExchangeViewModel(val mode: Int) : Disposable {
    val disposables: CompositeDisposable = CompositeDisposable()
    var timer: AvailableDiamondListener? = null
    var task: LiveDataObserver? = null
    var lastTick: Long? = null

    val exchangeList: PublishSubject<List<MoneyExchange>> = PublishSubject.create()
    val countdownTime: PublishSubject<Long> = PublishSubject.create()
    /**
     * Starts holding false, so the loading state reads as idle before any load begins.
     */
    var loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    var visible: PublishSubject<Boolean> = PublishSubject.create()
    var diamonds: Long = 0

    override fun dispose() {
        disposables.dispose()
        timer?.let { CoinManager.Holder.instance.removeListener(it) }
        task?.let { DiamondAccountRepository.diamondAccount.removeObserver(it) }
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }
}
