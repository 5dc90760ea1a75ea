package app.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.view.LoadMoreAdapter

// loads the next page of the category once the last row is visible and nothing is loading
class LoadMoreRunnable(val layoutManager: LinearLayoutManager, val adapter: RankRichListAdapter, val host: RankPagerAdapter, val position: Int) : Runnable {
    override fun run() {
        // Runs only when the footer or last row is visible and no load is running or finished, so
        // repeated scroll stops don't request the same page twice.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 && adapter.loadState != LoadMoreAdapter.LoadStatus.END && adapter.loadState != (LoadMoreAdapter.LoadStatus.LOADING)) {
            // The page counter must already exist for the category, or this throws; it is bumped
            // before the request so the next page is asked for, and put back if that request fails.
            host.loadCounts.put(host.categoryList[position], (host.loadCounts[host.categoryList[position]] as Number?)!!.toInt() + 1)
            host.loadRankPage(position, (host.loadCounts[host.categoryList[position]] as Number?)!!.toInt())
            // Setting LOADING blocks further requests until the load result changes the state.
            adapter.setLoadState(LoadMoreAdapter.LoadStatus.LOADING)
        }
    }

}
