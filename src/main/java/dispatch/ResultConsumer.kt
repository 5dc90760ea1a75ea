/*
 * A value of any other type, null included, is dropped without touching the dialog. The page is
 * stored before showPicture runs.
 */
package dispatch

import com.pelrito.meet.biz.live.RechargePageData
import io.reactivex.functions.Consumer
import meltenix.PromotionDialog

/** Shows the loaded promotion page in its dialog and keeps it there for later shows. */
class ResultConsumer(private val dialog: PromotionDialog) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val page = value as? RechargePageData ?: return
        dialog.promotionData = page
        dialog.showPicture(page)
    }
}
