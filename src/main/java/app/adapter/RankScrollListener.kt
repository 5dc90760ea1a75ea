/*
 * Watches a rank page's list. Each time scrolling stops, it schedules a load-more check half a
 * second later on the main thread and refreshes that category's adapter. Every state change, idle
 * or not, is pushed to the host's selectSubject as whether the list is still moving.
 */
package app.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RichRankBinding
import java.util.concurrent.TimeUnit

class RankScrollListener(val binding: RichRankBinding, val host: RankPagerAdapter, val position: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Any exception here, such as a failed cast, is dropped, so no check is scheduled for
            // that stop.
            try {
                val layoutManager = binding.rvRich.layoutManager as LinearLayoutManager
                val adapter = binding.rvRich.adapter as RankRichListAdapter
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(LoadMoreRunnable(layoutManager, adapter, host, position), 500L, TimeUnit.MILLISECONDS)
                (host.adapters[host.categoryList[position]] as RankRichListAdapter?)?.notifyDataSetChanged()
            } catch (ignore: Exception) {
            }

        }
        host.selectSubject.accept(newState != RecyclerView.SCROLL_STATE_IDLE)
    }

}
