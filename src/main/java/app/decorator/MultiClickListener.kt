/*
 * Handles clicks for three unrelated cases, with kind choosing how the two untyped arguments are
 * cast. Kind 0 reports a decorator item tap, kind 1 may open a recharge promotion, and any other
 * kind selects an ad banner. The casts happen only at click time, so a mismatched argument throws
 * ClassCastException there rather than at construction.
 */
package app.decorator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.LiveAdBannerAdapter
import app.callrecord.ObservableHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.RxFunctions
import observers.CallbackObserver
import observable.ObservableCreate
import plugins.RxCreator
import schedulers.IoScheduler
import com.pelrito.meet.biz.live.LiveAdData
import com.pelrito.meet.biz.live.RechargePageData
import meltenix.PromotionDialog
import meltenix.MelteNixHelper

class MultiClickListener : View.OnClickListener {
    private val kind: Int
    private val first: Any
    private val second: Any

    constructor(
        kind: Int,
        first: Any,
        second: Any
    ) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val rd = first as DecoratorAdapter
                val vh = second as DecoratorAdapter.DecoratorViewHolder
                // The position is read when the tap happens. It is NO_POSITION while the holder is
                // not bound to the adapter, and such taps are dropped.
                val pos = vh.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    rd.onItemClick?.invoke(rd.items[pos])
                }
            }
            1 -> {
                val pageData = first as RechargePageData
                val helper = second as MelteNixHelper
                val ctx = view.context
                // The !! throws if type is null. Only type 1 builds an observable, and any other
                // type leaves ob null, so the chain below does nothing.
                val type = pageData.type!!
                val supplier = { pageData }
                val ob = if (type == 1) {
                    RxCreator.wrap(
                        ObservableCreate(
                            ObservableHandler(PromotionDialog(ctx, supplier), 4)
                        )
                    )
                } else {
                    null
                }

                // The PromotionDialog work is subscribed on the IO scheduler and observed on the
                // main thread. The observer ignores the values and errors it receives.
                ob?.subscribeOn(IoScheduler.io)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.let {
                        val observer = CallbackObserver(
                            RxFunctions.EMPTY_CONSUMER,
                            RxFunctions.EMPTY_CONSUMER,
                            RxFunctions.defaultComplete,
                            RxFunctions.defaultSubscribe
                        )
                        it.subscribe(observer)
                        // The observer is kept in the helper's disposables together with the
                        // helper's other subscriptions.
                        helper.disposables.add(observer)
                    }
            }
            else -> {
                val rcc = first as LiveAdBannerAdapter
                val lad = second as LiveAdData
                // Nothing happens if the banner adapter has no listener.
                rcc.listener?.onAdSelected(lad)
            }
        }
    }

}
