/*
 * Receives the anchor list that RankRepository.loadRank builds in the review-package path. It
 * wraps the list as an AnchorRank titled with the month text, shows that title, and adds the
 * female ranking page to the presenter.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.AnchorRank;

import java.util.List;

public final class AnchorRankLoadCallback implements ValueCallback {

    public final RankPresenter presenter;

	public final String month;

	public AnchorRankLoadCallback(RankPresenter presenter, String month) {
		this.presenter = presenter;
		this.month = month;
	}

    @Override
    public final void onReceiveValue(Object value) {
        RankPresenter presenter = this.presenter;
        String month = this.month;
        List list = (List) value;
        // Caching the ranking here means the next loadRank(true, ...) finds anchorRank set and
        // skips the request.
        RankRepository.Holder.instance.anchorRank = new AnchorRank(month, list, "");
        ((RankView) presenter.view).monthTitle.setText(month);
        CustomRankFragment fragment = new CustomRankFragment(true, "", list);
        presenter.rankList.add(fragment);
        presenter.refreshTabs();
    }
}
