/*
 * Shows a fixed-size popup (92 × 188 dp) listing batch-send counts. showCounts rebuilds the
 * container with one centred white TextView per count, or a single "1" when the list is null or
 * empty. Each view's tag carries its count as an Int. A tap dismisses the popup and passes that
 * tag to the listener. The binding is inflated only when a context is given, so showCounts adds
 * nothing without one.
 */
package app.gift

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.common.LogBuffer
import app.databinding.ContainerBinding
import com.lorsavio.meet.R
import com.pelrito.meet.widget.DpUtils

class GiftCountPopup(context: Context?) : PopupWindow(context), View.OnClickListener {
    private var binding: ContainerBinding? = null
    var counts: List<Int?>? = null
    fun showCounts(list: List<Int?>?) {
        counts = list
        // Clears the previous entries so that repeated calls replace the list instead of appending
        // to it.
        if (binding?.containerLayout != null) {
            binding?.containerLayout?.removeAllViews()
        }
        if (list != null && !list.isEmpty()) {
            for (j in list) {
                // A null entry in the list throws here.
                val i = j!!
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.bottomMargin = DpUtils.dpToPx(contentView.context, 14f)
                val tv = TextView(contentView.context)
                tv.text = i.toString()
                tv.setTextColor(contentView.context.getColor(R.color.color_ffffff))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tv.setOnClickListener(this)
                // onClick reads this tag back as the selected count.
                tv.tag = i
                tv.gravity = Gravity.CENTER
                lp.gravity = Gravity.CENTER
                binding?.containerLayout?.addView(tv, lp)
            }
        } else {
            // Fallback for a null or empty list: offers only the count 1, with no bottom margin.
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            val tv = TextView(contentView.context)
            tv.text = "1"
            tv.gravity = Gravity.CENTER
            tv.setTextColor(contentView.context.getColor(R.color.color_ffffff))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tv.setOnClickListener(this)
            tv.tag = 1
            binding?.containerLayout?.addView(tv, lp)
        }
    }

    var listener: GiftCountListener? = null

    override fun onClick(v: View?) {
        LogBuffer.instance.debug("GiftCountSelectPopupWindow", "onClick==${v?.tag}")
        // Dismisses before notifying, so the listener runs after the popup is closed.
        dismiss()
        if (null != listener) {
            listener!!.onBatchCountChanged(v?.tag as Int)
        }
    }


    init {
        if (null != context) {
            val inflater = LayoutInflater.from(context)
            binding = ContainerBinding.inflate(inflater)
        }
        width = DpUtils.dpToPx(context, 92f)
        height = DpUtils.dpToPx(context, 188f)
        setBackgroundDrawable(context!!.getDrawable(R.drawable.lorsavio_live_gift_count_popup_bg))
        contentView = binding?.root
        isOutsideTouchable = false
    }

}
