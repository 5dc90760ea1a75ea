/*
 * Observes values as an androidx Observer and applies them to an owner whose type depends on kind.
 * For kind 0 the owner must be a PromotionDialog. Each change recomputes the remaining time to the
 * goods' promotion end, either dismissing the dialog or writing zero-padded hours, minutes and
 * seconds. For other kinds the owner must be a HomeDiamondsPromotionView and the value a list of
 * DiamondsGoods. The owner and value casts throw when they do not match kind.
 */
package app.live.recharge

import android.view.KeyEvent
import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView

class PromotionObserver(private val owner: KeyEvent.Callback, private val kind: Int) : Observer<Any?> {

    // kind 0 updates the promotion dialog countdown, any other kind updates the home view's promotion flags
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                owner as PromotionDialog
                // The value is only cast, never read; the countdown uses the current clock, so
                // each emission just triggers a refresh.
                value as Long?
                val endTime = if (owner.isCoins()) {
                    (owner.goods as? CoinsGoods)?.promotionEndTime
                } else {
                    (owner.goods as? DiamondsGoods)?.promotionEndTime
                }
                endTime?.let {
                    val intervalTime = it - System.currentTimeMillis()
                    if (intervalTime <= 0) {
                        owner.dismiss()
                    } else {
                        val res = if (intervalTime < 0) {
                            Triple("00", "00", "00")
                        } else {
                            // Example: 3,725,000 ms gives hour 1, minute (3725 - 3600) / 60 = 2
                            // and second 3725 % 60 = 5, shown as 01, 02, 05; hours are not wrapped
                            // at 24.
                            val hour = intervalTime / 1000 / 60 / 60
                            val minute = (intervalTime / 1000 - hour * 60 * 60) / 60
                            val second = intervalTime / 1000 % 60
                            Triple(
                                if (hour < 10) "0$hour" else "$hour",
                                if (minute < 10) "0$minute" else "$minute",
                                if (second < 10) "0$second" else "$second"
                            )
                        }
                        owner.hourView?.text = res.first
                        owner.minuteView?.text = res.second
                        owner.secondView?.text = res.third
                    }
                }
            }

            else -> {
                owner as HomeDiamondsPromotionView
                value as List<*>
                owner.apply {
                    // inLiveRoom is set when any promoted item is tagged "Exclusive", and
                    // promotionAvailable when any promoted item has no tag; a non-DiamondsGoods
                    // element throws.
                    inLiveRoom = value.find {
                        (it as DiamondsGoods).isPromotion == true && it.tags == "Exclusive"
                    } != null
                }
                owner.apply {
                    promotionAvailable = value.find {
                        (it as DiamondsGoods).isPromotion == true && it.tags == null
                    } != null
                }
            }
        }
    }
}
