/*
 * Pushes the available diamonds from each DiamondAccount update to the gift dialog, if one exists;
 * any other value type throws on the cast.
 */
package app.gift.call

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.DiamondAccount

internal class DiamondBalanceObserver(private val panel: GiftWidget) : Observer<Any> {
    override fun onChanged(value: Any) {
        value as DiamondAccount
        panel.giftDialog?.updateDiamonds(value.availableDiamond)
    }
}
