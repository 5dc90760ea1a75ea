/*
 * Builds the same five-column grid for LiveGiftReceived entries. init installs an empty
 * GiftListAdapter, and updateData swaps in only non-empty lists. The "vp_live" tag lets
 * DetailPresenter reclaim this fragment after recreation.
 */
package app.detail.presenter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrito.meet.biz.live.LiveGiftReceived

class LiveGiftsTab : TaggedDataSource<LiveGiftReceived> {

    override fun init(recyclerView: RecyclerView) {
        recyclerView.apply {
            this.layoutManager= GridLayoutManager(getContext(), 5)
            this.adapter=GiftListAdapter(emptyList())
        }
    }

    override fun updateData(recyclerView: RecyclerView, data: List<LiveGiftReceived>) {
        // The cast assumes init has already installed a GiftListAdapter on this view.
        val adapter:GiftListAdapter=recyclerView.adapter as GiftListAdapter
        if (data.isNotEmpty()) {
            adapter.gifts = data
            adapter.notifyDataSetChanged()
        }
    }

    override fun generateTag(): String {
        return "vp_live"
    }
}
