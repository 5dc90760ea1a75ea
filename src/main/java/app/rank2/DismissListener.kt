package app.rank2

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.walltab.WallTabFragment
import live.rank.LiveRankView

/**
 * Dismiss handler shared by two owners; kind picks how target is cast, so a mismatched kind and
 * target fails with a ClassCastException.
 */
class DismissListener(val target: Any?, val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val rankOptionDialog = target as RankOptionDialog
                ( rankOptionDialog.state.value as LiveRankView).run {
                    // On dismiss each observer of the view is removed from the view model's matching
                    // data; the pairs must stay matched by type.
                    viewModel.sortNoLiveData.removeObserver(followLiveData.value as Observer<Boolean>)
                    (viewModel.liveRankData.value as LiveData<List<LiveRankInfo>>).removeObserver(rankLiveData.value as Observer<List<LiveRankInfo>>)
                    (viewModel.contributeRankData.value as LiveData<RankTabInfo>).removeObserver(contributeLiveData.value as Observer<RankTabInfo>)
                    (viewModel.decoratorData.value as LiveData<List<LiveRankInfo>>).removeObserver(decoratorLiveData.value as Observer<List<LiveRankInfo>>)
                    (viewModel.loadingVisible.value as LiveData<Boolean>).removeObserver(boolLiveData.value as Observer<Boolean>)
                    (viewModel.selfRankData.value as LiveData<AnchorRankData>).removeObserver(mainLiveData.value as Observer<AnchorRankData>)
                }

            }
            else -> {
                (target as WallTabFragment).binding.arrowIcon.rotation = 180f
            }
        }

    }
}
