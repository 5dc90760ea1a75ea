/*
 * Sets up and refreshes a five-column gift grid of String entries, and tags its fragment "vp_call"
 * so DetailPresenter can find that fragment again after recreation.
 */
package app.detail.presenter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrito.meet.biz.detail.adapter.DetailGiftsAdapter

class CallGiftsTab : TaggedDataSource<String> {

    override fun init(recyclerView: RecyclerView) {
        val giftsList = emptyList<String>()
        recyclerView.apply {
            this.layoutManager= GridLayoutManager(getContext(), 5)
            this.adapter=DetailGiftsAdapter(giftsList)
        }
    }

    override fun updateData(recyclerView: RecyclerView, data: List<String>) {
        (recyclerView.adapter as DetailGiftsAdapter).run {
            // An empty list leaves the adapter untouched, so it never clears gifts already shown.
            if (data.isNotEmpty()) {
                gifts = data
                notifyDataSetChanged()
            }
        }
    }

    override fun generateTag(): String {
        return "vp_call"
    }
}
