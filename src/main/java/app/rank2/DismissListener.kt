/*
 * Dismiss callback that branches on kind: for 0 it takes target as a RankOptionDialog and detaches
 * the six observers its LiveRankView holds on the view model, and for any other kind it takes
 * target as a WallTabFragment and sets its arrow icon rotation to 180 degrees.
 */
package app.rank2

import android.content.DialogInterface
import app.ui.walltab.WallTabFragment
import live.rank.LiveRankView

class DismissListener(val target: Any?, val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                // target must match kind; a mismatched cast throws ClassCastException.
                val rankOptionDialog = target as RankOptionDialog
                ( rankOptionDialog.state.value as LiveRankView).run {
                    // On dismiss each observer of the view is removed from the view model's matching
                    // data; the pairs must stay matched by type.
                    viewModel.sortNoLiveData.removeObserver(followLiveData)
                    viewModel.liveRankData.removeObserver(rankLiveData)
                    viewModel.contributeRankData.removeObserver(contributeLiveData)
                    viewModel.decoratorData.removeObserver(decoratorLiveData)
                    viewModel.loadingVisible.removeObserver(boolLiveData)
                    viewModel.selfRankData.removeObserver(mainLiveData)
                }

            }
            else -> {
                (target as WallTabFragment).binding.arrowIcon.rotation = 180f
            }
        }

    }
}
