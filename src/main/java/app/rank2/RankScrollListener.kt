/*
 * Watches the scroll state of one rank page's list. Whenever scrolling stops, it schedules a
 * LoadMoreTask on the main thread 500ms later. On every state change it pushes whether the list is
 * moving to the owner's selectionSubject.
 */
package app.rank2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FollowListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RankScrollListener(private val binding: FollowListBinding, private val owner: LiveRankPagerAdapter, private val position: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = binding.listView.layoutManager as LinearLayoutManager
            val adapter = binding.listView.adapter as RankListAdapter
            // Each stop schedules its own task and none is cancelled, so the checks in
            // LoadMoreTask decide whether a fetch happens.
            AndroidSchedulers.mainThread().scheduleDirect(LoadMoreTask(layoutManager, adapter, owner, position), 500, TimeUnit.MILLISECONDS)
        }
        owner.selectionSubject.accept(newState != RecyclerView.SCROLL_STATE_IDLE)

    }
}
