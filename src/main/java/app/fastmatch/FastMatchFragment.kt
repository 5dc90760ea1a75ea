/*
 * Builds a FastMatchLayout and a FastMatchPresenterImpl that point at each other, and returns the
 * layout as the fragment's view. On each resume it asks the shared CoinManager to fetch coins, and
 * it logs a MatchView event when the fragment becomes visible. On destroy it disposes the
 * presenter's free-times observer and removes the presenter's coins listener from CoinManager.
 */
package app.fastmatch

import app.actions.CoinManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class FastMatchFragment : BaseFragment() {

    var matchView: FastMatchLayout? = null
    var presenter: FastMatchPresenterImpl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        matchView = FastMatchLayout(requireContext())
        // The view is built first because the presenter's constructor takes it.
        presenter = FastMatchPresenterImpl(matchView!!)
        matchView!!.setPresenter(presenter)
        return matchView
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is null if onCreateView never ran, and then there is nothing to release.
        presenter?.let {
            it.freeTimesObserver.dispose()
            CoinManager.Holder.instance.removeListener(it.coinsListener)
        }
    }

    override fun getLogTag(): String {
        return "FastMatchFragment"
    }

    override fun getLogEventName(): String {
        return "match_stay"
    }

    override fun onResume() {
        super.onResume()
        // the presenter is expected to exist once the view has been created
        presenter!!
        CoinManager.Holder.instance.fetchCoins()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Only becoming visible is logged; becoming hidden logs nothing.
        if (isVisibleToUser) {
            LiveLogServer.instance.logEvent(LiveLogEvent.MatchView, null)
        }
    }

}
