/*
 * Handles a tap on a selected cell's selectedView by always forwarding the bound gift to
 * adapter.selectGift, whatever its selection flag.
 */
package app.gift

import android.view.View
import app.gift.GiftListAdapter.GiftItemViewHolder
import com.pelrito.meet.biz.live.bean.GiftItemBean
import kotlin.jvm.internal.Ref

class GiftItemCountClickListener(
    val position: Int,
    val holder: GiftItemViewHolder,
    val adapter: GiftListAdapter,
    val giftRef: Ref.ObjectRef<GiftItemBean>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectGift(holder, giftRef.element!!, position)
    }
}
