/*
 * One observer serving two targets chosen by type: with 0 the target is a LiveRankView and the
 * value is submitted as its contribution rank list, and any other type treats the target as a
 * LoginDialogState.
 */
package live.rank

import androidx.lifecycle.Observer
import app.follow.LoginDialogState
import com.pelrito.meet.biz.live.LiveRankData

class ListOrDialogObserver<T>(
    private val target: T,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(v: Any?) {
        when (type) {
            0 -> {
                val view = target as LiveRankView
                LiveRankView.submitRankList(view, v as List<com.pelrito.meet.biz.live.LiveContributeRankData>?, view.contributeAdapter)
            }
            else -> {
                val state = target as LoginDialogState
                val show = v as Boolean
                // Only a true value opens the terms dialog, and never again while it is already
                // showing.
                if (show && !state.termsConfirmDialog.isShowing) {
                    state.termsConfirmDialog.show()
                }
            }
        }
    }
}
