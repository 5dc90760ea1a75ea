/*
 * Narrows each emitted diamond goods list to the items tagged "Exclusive" and hands that new list
 * to the fragment's goods view.
 */
package wallet

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.DiamondsGoods

class ExclusiveGoodsObserver(val fragment: WalletFragment) : Observer<List<DiamondsGoods>> {
    override fun onChanged(diamondsGoods: List<DiamondsGoods>) {
        val goodsView = fragment.goodsView
        if (goodsView != null) {
            val goods = ArrayList<DiamondsGoods>()
            for (goodsItem in diamondsGoods) {
                // The match is exact and case-sensitive, so items with null or other tags are
                // dropped.
                if ("Exclusive" == goodsItem.tags) {
                    goods.add(goodsItem)
                }
            }
            goodsView.setGoods(goods)
        }
    }
}
