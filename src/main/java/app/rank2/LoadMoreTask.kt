/*
 * Fetches the next page of one rank list when run and its footer row is visible, unless the
 * adapter is already LOADING or has reached END.
 */
package app.rank2

import androidx.recyclerview.widget.LinearLayoutManager
import app.view.LoadMoreAdapter

class LoadMoreTask(private val layoutManager: LinearLayoutManager, private val adapter: RankListAdapter, private val owner: LiveRankPagerAdapter, private val position: Int) :
    Runnable {
    override fun run() {
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 && adapter.loadState != LoadMoreAdapter.LoadStatus.END &&
            adapter.loadState != LoadMoreAdapter.LoadStatus.LOADING
        ) {
            // The page number is bumped before the request is made, and the !! assumes the owner
            // already has an entry for this category.
            owner.pageNumbers[owner.categoryList[position]] = owner.pageNumbers[owner.categoryList[position]]!! + 1
            owner.requestPage(position, owner.pageNumbers[owner.categoryList[position]]!!)
            adapter.setLoadState(LoadMoreAdapter.LoadStatus.LOADING)
        }


    }
}
