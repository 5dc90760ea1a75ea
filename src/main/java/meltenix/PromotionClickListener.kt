/*
 * On a picture tap with at least one goods item and no earlier click, marks the dialog clicked,
 * dismisses it and starts payment for the first item, sending a null pageId as "".
 */
package meltenix

import android.view.View
import com.pelrito.meet.biz.live.RechargePageData
import app.live.recharge.GoodsPayNavigator

class PromotionClickListener(private val data: RechargePageData, private val dlg: PromotionDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val goods = data.goodsList
        val goods1 = goods?.firstOrNull() ?: return
        if (dlg.clicked) return
        dlg.clicked = true
        dlg.dismiss()
        GoodsPayNavigator.startGoodsPayment(goods1, "diamonds_promotion", data.pageId ?: "")
    }
}
