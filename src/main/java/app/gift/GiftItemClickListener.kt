/*
 * Handles a tap on a gift cell. A gift that is already selected is handed to adapter.selectGift.
 * Otherwise, only gifts whose id matches are marked selected, the listener is told, and both the
 * previously selected row and the tapped row are refreshed.
 */
package app.gift

import android.view.View
import app.gift.GiftListAdapter.GiftItemViewHolder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.bean.GiftItemBean
import kotlin.jvm.internal.Ref

class GiftItemClickListener(
    val position: Int,
    val holder: GiftItemViewHolder,
    val adapter: GiftListAdapter,
    val giftRef: Ref.ObjectRef<GiftItemBean>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (giftRef.element!!.isSelect) {
            adapter.selectGift(holder, giftRef.element!!, position)
            return
        }
        adapter.gifts?.forEach {
            // Every gift that shares the tapped id ends up selected, and all the others are
            // cleared.
            if (it.id == giftRef.element!!.id) {
                it.isSelect = true
            } else {
                it.isSelect = false
            }
        }
        adapter.listener?.onItemSelected(giftRef.element!!, holder.binding.gift1, adapter.giftTab)
        adapter.notifyItemChanged(position)
        // Must run before selectedPosition is overwritten, so that the old row redraws in its
        // unselected look.
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position
        holder.binding.gift1.background = holder.binding.root.context.getDrawable(R.drawable.lorsavio_live_item_bg_normal)
    }
}
