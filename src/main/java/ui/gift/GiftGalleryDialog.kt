/*
 * A full-width dialog anchored to the bottom of the screen that shows the gifts passed in as a
 * four-column grid. onCreate builds the grid, and show resizes the window after the base class has
 * shown it.
 */
package ui.gift

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveGiftReceived
import com.pelrito.meet.widget.GridSpacingDecoration
import app.common.DisplayUtils
import strings.StringResources

/**
 * 礼物画廊弹窗
 */
class GiftGalleryDialog(context: Context, val gifts: ArrayList<LiveGiftReceived?>) : Dialog(context, R.style.RBDS) {

    lateinit var giftList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_gift_gallery)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringResources.getString("gift_gallery_title")

        //礼物列表
        giftList = findViewById(R.id.rv_gift)
        giftList.layoutManager = GridLayoutManager(context, 4)
        giftList.addItemDecoration(
            GridSpacingDecoration(
                DisplayUtils.dpToPx(24).toInt(),
                false, 1, 4
            )
        )
        // The adapter keeps a reference to this same list, not a copy.
        val adapter = GiftGridAdapter(gifts)
        giftList.adapter = adapter
    }

    /**
     * When the dialog has no window, nothing is shown; otherwise the layout attributes are set
     * after super.show() and written back so the window takes them.
     */
    override fun show() {
        val dialogWindow = window
        if (dialogWindow != null) {
            super.show()
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            // Zeroing the decor view's padding lets the content reach the screen edges.
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.attributes = lp
        }
    }
}
