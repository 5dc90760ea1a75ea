/*
 * Turns an AnchorRank, whether cached or just fetched, into the female ranking page. It shows the
 * month name in the view's title, creates a CustomRankFragment with the ranking's sort number and
 * entries, and asks the presenter to refresh its tabs.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.biz.entity.RankData;

import java.util.List;

public final class AnchorRankReceivedCallback implements ValueCallback {

    public final RankPresenter presenter;

	public AnchorRankReceivedCallback(RankPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onReceiveValue(Object value) {
        AnchorRank rank = (AnchorRank) value;
        RankViewContract view = presenter.view;
        String monthName = rank.getMonthName();
        ((RankView) view).monthTitle.setText(monthName);
        List<RankData> rankData = rank.getRankData();
        // true marks the page as female, which refreshTabs uses to place it first.
        CustomRankFragment fragment = new CustomRankFragment(true, rank.getSortNo(), rankData);
        presenter.rankList.add(fragment);
        presenter.refreshTabs();
    }
}
