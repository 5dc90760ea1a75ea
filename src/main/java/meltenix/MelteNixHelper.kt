/*
 * Decides whether the promotion view is shown and keeps its countdown running. refresh hides the
 * view if the current strategy hides promotions, the helper is disabled or it was dismissed.
 * Otherwise it picks the first stored promotion that is unexpired and of type 1, shows its
 * countdown and discount, and starts a one-second ticker. A refresh that passes those checks
 * clears the previous ticker first, and the owner's destroy clears it too. ReachInfoCallback fills
 * promotions, and each tick's CountdownConsumer calls refresh again after expiry.
 */
package meltenix

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.decorator.MultiClickListener
import com.pelrito.meet.biz.live.RechargePageData
import com.pelrito.meet.biz.live.widget.PromotionView
import com.pelrito.meet.biz.strategy.StrategyManager
import disposables.DisposableContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import observable.ObservableCreate
import operators.ObservableDoOnNext
import plugins.RxCreator
import io.reactivex.Observable
import app.callrecord.ObservableHandler
import schedulers.IoScheduler
import app.image.setVisibleOrGone
import java.util.concurrent.TimeUnit

class MelteNixHelper(val promotionView: PromotionView, lifecycleOwner: FragmentActivity, @JvmField var wasDismissed: Boolean) {
    /**
     * Stays false until PendantController enables it, so refresh hides the view before then.
     */
    var enabled = false
    /**
     * Replaced as a whole by ReachInfoCallback and scanned in order, so earlier entries win.
     */
    val promotions: ArrayList<RechargePageData> = ArrayList()
    /**
     * Holds the countdown ticker; cleared on each visible refresh and on destroy.
     */
    val disposables = DisposableContainer()



    fun refresh() {
        val hidePromotion = StrategyManager.currentStrategy().hidePromotion
        if (hidePromotion || !enabled ||  wasDismissed ) {
            setVisibleOrGone(promotionView, false)
            return
        }
        // first promotion that has not expired yet and has a dialog to show
        val rd = promotions.firstOrNull { rp ->
            val expireTime = rp.expireTime ?: return@firstOrNull false
            // An expireTime equal to the current time already counts as expired.
            if (expireTime <= System.currentTimeMillis()) return@firstOrNull false
            // Only type 1 yields a non-null value, so every other type is skipped; a null type
            // throws.
            val promotion = when (rp.type!!) {
                1 ->
                    RxCreator.onAssembly(ObservableCreate(ObservableHandler(PromotionDialog(promotionView.context) { rp }, 4)))

                else -> null
            }
            promotion != null
        }

        // Dropping the old ticker before adding a new one keeps two countdowns from updating the
        // view at once.
        disposables.clear()
        setVisibleOrGone(promotionView, rd != null)
        if (rd != null) {
            // Sets the countdown before the first tick a second later; for example, 90,000 ms left
            // shows 90,000 right away.
            promotionView.setCountdown(rd.expireTime!! - System.currentTimeMillis())

            // A missing goods list or discount gives 0; a discount of 0.35 becomes 35, and toInt
            // truncates any fraction.
            val discount = rd.goodsList?.firstOrNull()?.discount ?: 0F
            promotionView.setDiscount((discount * 100).toInt())

            // tick every second to update the countdown
            val ticks = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, IoScheduler.COMPUTATION).subscribeOn(IoScheduler.COMPUTATION)
                .observeOn(AndroidSchedulers.mainThread())
            // Each tick recomputes the time left from expireTime rather than counting down, so a
            // late tick does not drift.
            disposables.add(RxCreator.onAssembly(ObservableDoOnNext(ticks, CountdownConsumer(rd, this))).subscribe())
            promotionView.setOnClickListener(MultiClickListener(1, rd, this))
        }

    }

    init {
        // Clears the ticker when the activity is destroyed, so it stops updating the view.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables.clear()
            }
        })

    }

}
