/*
 * Receives the user list from RankRepository.loadRank in the review-package path. It caches the
 * list as a UserRank with the month text and adds the non-female page. Unlike its anchor
 * counterpart, it leaves the month title alone.
 */
package app.rank;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserRank;

import java.util.List;

public final class UserRankLoadCallback implements ValueCallback {

    public final RankPresenter presenter;

	public final String month;

	public UserRankLoadCallback(RankPresenter presenter, String month) {
		this.presenter = presenter;
		this.month = month;
	}

    @Override
    public final void onReceiveValue(Object value) {
        RankPresenter presenter = this.presenter;
        String month = this.month;
        List list = (List) value;
        RankRepository.Holder.instance.userRank = new UserRank(month, list, "");
        CustomRankFragment fragment = new CustomRankFragment(false, "", list);
        presenter.rankList.add(fragment);
        presenter.refreshTabs();
    }
}
