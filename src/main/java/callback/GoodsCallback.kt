/*
 * Takes the goods list from GoodsRepository, stores it on the presenter held in target, and then
 * passes it to that presenter's view.
 */
package callback

import app.store.StoreLayout
import app.store.StorePayPresenter
import app.store3.GoodsRepository
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import store.RechargePresenter

/**
 * Shows loaded goods on the screen that asked for them; [kind] tells the screens apart:
 * 3 the recharge dialog, 8 the store.
 */
class GoodsCallback(private val target: Any, private val kind: Int) : GoodsRepository.GoodsCallback {
    override fun onGoodsLoaded(goods: ArrayList<StoreGoodsInfo>) {
        when (kind) {
            3 -> {
                // A RechargePresenter keeps its items as a list of Any, so the goods are copied
                // into a new ArrayList.
                val presenter = target as RechargePresenter
                presenter.items = ArrayList<Any>(goods)
                presenter.view.setData(goods)
            }
            else -> {
                // Every kind other than 3 casts target to StorePayPresenter and its view to
                // StoreLayout. A target of any other type throws ClassCastException.
                val presenter = target as StorePayPresenter
                presenter.items = goods
                (presenter.view as StoreLayout).setData(goods)
            }
        }
    }
}
