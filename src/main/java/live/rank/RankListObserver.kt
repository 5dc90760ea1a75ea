/*
 * Forwards each new live rank list, null included, to LiveRankView.submitRankList with the view's
 * rankAdapter.
 */
package live.rank

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.live.LiveRankData

class RankListObserver(
    private val owner: LiveRankView
) : Observer<List<LiveRankData>?> {

    override fun onChanged(value: List<LiveRankData>?) {
        LiveRankView.submitRankList(owner, value, owner.rankAdapter)
    }
}
