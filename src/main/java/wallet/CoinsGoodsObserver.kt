/*
 * Forwards each emitted coin goods list to the fragment's goods view, doing nothing while that
 * view is null.
 */
package wallet

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.CoinsGoods

class CoinsGoodsObserver(val fragment: WalletFragment) : Observer<List<CoinsGoods>> {
    override fun onChanged(coinsGoods: List<CoinsGoods>) {
        val goodsView = fragment.goodsView
        if (goodsView != null) {
            goodsView.setGoods(coinsGoods)
        }
    }
}
