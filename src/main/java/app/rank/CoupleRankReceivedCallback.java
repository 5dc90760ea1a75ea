/*
 * Builds the couple page from a CoupleRank, cached or fresh, adds it to the presenter's page list
 * and then asks for a tab refresh. Unlike the anchor and user receivers, it sets no month title,
 * and its page carries no sort number.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.biz.entity.CoupleRankData;

import java.util.List;

public final class CoupleRankReceivedCallback implements ValueCallback {

    public final RankPresenter presenter;

	public CoupleRankReceivedCallback(RankPresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public final void onReceiveValue(Object value) {
        CoupleRank rank = (CoupleRank) value;
        List<CoupleRankData> rankData = rank.getRankData();
        rank.getSortNo();
        CoupleRankFragment fragment = new CoupleRankFragment(rankData);
        presenter.rankList.add(fragment);
        presenter.refreshTabs();
    }
}
