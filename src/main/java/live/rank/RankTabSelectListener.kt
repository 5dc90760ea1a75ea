/*
 * Handles period tab selection: for a new position it saves the scroll position, stores pos as
 * pageNo, allows scroll restore and reloads; reselecting the current tab does nothing.
 */
package live.rank

import rank.RankTabAdapter as TabsAdapter

class RankTabSelectListener(private val rankView: LiveRankView) :
    TabsAdapter.OnTabSelectedListener {
    override fun onTabSelected(pos: Int) {
        val viewModel = rankView.viewModel
        if (pos != viewModel.pageNo) {
            rankView.saveScrollPosition()
            viewModel.pageNo = pos
            viewModel.canLoadMore = true
            viewModel.refresh()
        }
    }
}
