package app.rank2

import android.content.DialogInterface
import androidx.lifecycle.q_2
import androidx.lifecycle.r_2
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
                    // On dismiss each observer on the view is handed to the view model's matching
                    // holder through i; the pairs must stay matched by type.
                    viewModel.sortNoLiveData.i(followLiveData.value as r_2<Boolean>)
                    (viewModel.liveRankData.value as q_2<List<LiveRankInfo>>).i(rankLiveData.value as r_2<List<LiveRankInfo>>)
                    (viewModel.contributeRankData.value as q_2<RankTabInfo>).i(contributeLiveData.value as r_2<RankTabInfo>)
                    (viewModel.decoratorData.value as q_2<List<LiveRankInfo>>).i(decoratorLiveData.value as r_2<List<LiveRankInfo>>)
                    (viewModel.loadingVisible.value as q_2<Boolean>).i(boolLiveData.value as r_2<Boolean>)
                    (viewModel.selfRankData.value as q_2<AnchorRankData>).i(mainLiveData.value as r_2<AnchorRankData>)
                }

            }
            else -> {
                (target as WallTabFragment).binding.arrowIcon.rotation = 180f
            }
        }

    }
}
