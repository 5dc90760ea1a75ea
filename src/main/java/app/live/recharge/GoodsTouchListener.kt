package app.live.recharge

import android.view.MotionEvent
import android.view.View

// Passes touches on the gift list on to the whole goods item
class GoodsTouchListener(private val goodsViewHolder: RechargeSvipGoodsView.GoodsAdapter.GoodsViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The event goes to the item view's own onTouchEvent, and its result tells whether the
        // gift list's touch was consumed.
        return goodsViewHolder.itemView.onTouchEvent(event)
    }
}
