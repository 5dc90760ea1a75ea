/*
 * Waits for a decorator list load to finish, then has the pager adapter refresh the top avatars of
 * one page, using the ranks and binding captured at construction. Success and failure run the same
 * refresh and the loaded list is ignored, so the avatars are redrawn even when decorators could
 * not be fetched.
 */
package app.rank2;

import com.pelrito.meet.biz.live.DecoratorItem;
import com.pelrito.meet.biz.live.LiveRankData;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FollowListBinding;
import decorator.UserDecoratorManager;

public final class RankDataCallback implements UserDecoratorManager.DecoratorListListener {


    public RankDataCallback(LiveRankPagerAdapter owner, int position, List<LiveRankData> ranks, FollowListBinding view) {
        this.owner = owner;
        this.position = position;
        this.ranks = ranks;
        this.view = view;
    }

    @Override
    public void onSuccess(ArrayList<DecoratorItem> list) {
        LiveRankPagerAdapter.updateTopAvatars(this.owner, this.position, this.ranks, this.view);
    }

    @Override
    public void onError() {
        LiveRankPagerAdapter.updateTopAvatars(this.owner, this.position, this.ranks, this.view);
    }

    public final LiveRankPagerAdapter owner;

    public final int position;

    public final List<LiveRankData> ranks;

    public final FollowListBinding view;
}
