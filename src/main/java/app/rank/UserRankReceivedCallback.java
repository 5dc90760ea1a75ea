/*
 * Builds the rich page from a UserRank, cached or fresh. It passes the ranking's sort number and
 * entries to a non-female CustomRankFragment, then lets the presenter check whether all tabs are
 * ready.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.RankData;
import com.pelrito.meet.biz.entity.UserRank;

import java.util.List;

public final class UserRankReceivedCallback implements ValueCallback {

	public final RankPresenter presenter;

	public UserRankReceivedCallback(RankPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onReceiveValue(Object value) {
        UserRank rank = (UserRank) value;
        List<RankData> rankData = rank.getRankData();
        CustomRankFragment fragment = new CustomRankFragment(false, rank.getSortNo(), rankData);
        presenter.rankList.add(fragment);
        presenter.refreshTabs();
    }
}
