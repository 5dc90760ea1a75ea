/*
 * Updates a banner countdown: the subscription is handed to the banner so it can be disposed, and
 * each tick writes the remaining time into the banner's text view.
 */
package app.gift.call

import strings.StringResources
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class CallCountdownObserver(private val owner: DiamondsNotEnoughBanner, private val endTime: Long) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        owner.countdownDisposable = d
    }
    override fun onNext(value: Any) {
        // Remaining time is endTime minus the tick, e.g. endTime 30 and tick 12 put "18" into the
        // template; a non-Number value throws on the cast.
        val tick = (value as Number).toLong()
        StringResources.getString("left_time_tip").let { leftTimeTemplate ->
            String.format(leftTimeTemplate, (endTime - tick).toString()).let {
                owner.leftTimeTip?.text = it
            }
        }
    }
    override fun onError(e: Throwable) {
    }
    override fun onComplete() {
    }
}
