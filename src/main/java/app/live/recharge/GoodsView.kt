/*
 * Declares the base for a recharge goods panel: a LinearLayout whose subclasses reset, bind and
 * fill their goods, and report toggles and clicks through an optional callback.
 */
package app.live.recharge

import android.content.Context
import android.view.View
import android.widget.LinearLayout

abstract class GoodsView(context: Context) : LinearLayout(context) {

    interface GoodsCallback {
        fun onItemToggled(view: View, isSelected: Boolean)
        fun onGoodsClick(data: Any)
    }

    abstract fun reset()
    abstract fun bind(goodsTag: String, useLightModel: Boolean, reshow: Boolean)
    abstract fun setGoods(goodsList: List<Any>)

    var darkModel = false
    var callback: GoodsCallback? = null
}
