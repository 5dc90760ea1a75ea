/*
 * Binds a horizontal row of tabs, each a title paired with an optional badge count. The tab at
 * selectedIndex is drawn larger, in the primary color and with an underline image, while the
 * others use the normal size and color with no image. setBadgeCount swaps one tab's count and
 * redraws that row, and bind then shows, hides or resizes the badge from the count.
 */
package wall

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.common.AppContextHolder
import androidx.core.content.ContextCompat
import app.image.BaseBindingAdapter
import app.image.setVisibleOrGone
import com.flyco.tablayout.widget.MsgView
import com.lorsavio.meet.R
import app.databinding.MsgBinding
import view.click.ClickListener
import java.util.ArrayList

class TabAdapter(
    context: Context,
    items: ArrayList<Pair<String, Int?>>
) : BaseBindingAdapter<Pair<String, Int?>, MsgBinding, TabAdapter.TabViewHolder>(
    context, items
) {
    /**
     * Read only at bind time, so changing it redraws nothing until rows are notified.
     */
    var selectedIndex = 0
    /**
     * Both text sizes are applied in sp units.
     */
    var normalTextSize = 18
    var selectedTextSize = 20
    var normalTextColor = ContextCompat.getColor(context, R.color.color_999999)

    var onTabSelected: ((Int) -> Unit)? = null

    var adapter: TabAdapter = this

    /**
     * Rejects a negative index. The pair is immutable, so a new one replaces it with the same
     * title, and a null count hides the badge on rebind.
     */
    fun setBadgeCount(index: Int, count: Int?) {
        if (index < 0 || index > itemCount) {
            throw IndexOutOfBoundsException("index:$index, range:" + itemCount)
        }
        items[index] = Pair(items[index].first, count)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TabViewHolder {
        val binding = inflateBinding(parent)
        return TabViewHolder(binding.root, binding)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_live_im_tab
    }

    inner class TabViewHolder(view: View, binding: MsgBinding) : BaseBindingViewHolder<Pair<String, Int?>, MsgBinding>(view, binding) {
        var mBinding: MsgBinding = binding

        override fun bind(context: Context, i: Int, type: Int, data: Pair<String, Int?>) {
            mBinding.textView.visibility = View.VISIBLE
            mBinding.imageView.visibility = View.VISIBLE
            mBinding.textView.text = data.first
            if (selectedIndex == i) {
                mBinding.textView.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_primary))
                mBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize.toFloat())
                mBinding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.lorsavio_tab_line))
            } else {
                mBinding.textView.setTextColor(normalTextColor)
                mBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize.toFloat())
                mBinding.imageView.setImageDrawable(null)
            }
            // The row position is kept in the view tag for the click listener.
            mBinding.textView.tag = i
            mBinding.textView.setOnClickListener(ClickListener(this@TabAdapter, 7))
            val count = data.second
            // The badge is hidden only for null; zero or a negative count still shows it, as a
            // plain dot.
            mBinding.msgView.setVisibleOrGone(count != null)
            if(count!=null) {
                mBinding.msgView.setMessageCount(count)
            }
        }


        /**
         * Chooses among three badge forms. With density 2.0: a count of 0 or less gives a 13 px
         * square dot, 1 to 9 gives a 34 px square, 10 to 99 gives 34 px height with wrapped width
         * and 12 px side padding, and 100 or more shows the same as 10 to 99 but with the text
         * 99+.
         */
        private fun MsgView.setMessageCount(messageCount: Int) {
            var mLayoutParams: ViewGroup.LayoutParams? = null
            mLayoutParams = this.layoutParams
            val displayMetrics = this.resources.displayMetrics
            this.visibility = View.VISIBLE
            if (messageCount <= 0) {
                // The dot has no stroke and no text.
                this.setStrokeWidth(0)
                this.text = ""
                mLayoutParams.height = (6.5 * displayMetrics.density).toInt()
                mLayoutParams.width = mLayoutParams.height
            } else {
                // toInt truncates, so at density 1.5 the badge is 25 px, not 25.5.
                val size = (17 * displayMetrics.density).toInt()
                val sidePadding = (6 * displayMetrics.density).toInt()
                val height = size
                mLayoutParams.height = height
                // Kept only for counts above 99; the two branches below replace it with the
                // number.
                var text = "99+"
                if (messageCount in 1..9) {
                    mLayoutParams.width = height
                    text = messageCount.toString() + ""
                } else if (messageCount in 10..99) {
                    mLayoutParams.width = WRAP_CONTENT
                    setPadding(sidePadding, 0, sidePadding, 0)
                    text = messageCount.toString() + ""
                } else {
                    mLayoutParams.width = WRAP_CONTENT
                    setPadding(sidePadding, 0, sidePadding, 0)
                }
                this.text = text
            }
            // Assigning the params back makes the view lay out again with its new size.
            this.layoutParams = mLayoutParams
        }
    }

}
