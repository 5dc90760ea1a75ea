/*
 * Builds the ranking screen. It picks the tab titles, gathers one page per title from cached or
 * fetched rankings, and fills the view's pager once every page has arrived. In the review package
 * only the charm and rich tabs exist, and both load through RankRepository.loadRank with a month
 * title. Otherwise each of the three rankings is served from the repository cache or requested
 * through SocialApi. Each receiver adds its page to rankList and calls refreshTabs, which waits
 * until the list size matches the title count.
 */
package app.rank;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.biz.entity.CoupleRank;
import com.pelrito.meet.biz.entity.UserRank;
import com.pelrito.meet.biz.liv.rank.mvp.RankActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;

import app.fragment.FragmentTabAdapter;
import app.base.BaseView;
import app.network2.SocialApi;

import strings.StringResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public final class RankPresenter implements BaseView {

    public RankViewContract view;

    public RankActivity activity;

    public String[] tabTitles;

    /**
     * The size of this raw list of fragment pages, compared with tabTitles.length, decides when
     * the tabs are built, so each tab must add exactly one page.
     */
    public ArrayList rankList;

    public RankPresenter(RankActivity activity, RankView view) {
        this.activity = activity;
        this.view = view;
        rankList = new ArrayList<>();
        // The number of titles sets how many pages refreshTabs waits for: two in the review
        // package, three otherwise.
        if (StrategyManager.Holder.instance.isReviewPkg()) {
            tabTitles = new String[]{StringResources.getString("rank_charm"), StringResources.getString("rank_rich")};
        } else {
            tabTitles = new String[]{StringResources.getString("rank_charm"), StringResources.getString("rank_rich"), StringResources.getString("rank_couple")};
        }
        if (StrategyManager.Holder.instance.isReviewPkg()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Rank of ");
            // The month name comes in English from the device calendar, giving for example "Rank
            // of March".
            stringBuilder.append(Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH));
            String month = stringBuilder.toString();
            // Both lists load through the repository, which falls back to the popular wall request
            // when nothing is cached.
            RankRepository.Holder.instance.loadRank(true, new AnchorRankLoadCallback(this, month));
            RankRepository.Holder.instance.loadRank(false, new UserRankLoadCallback(this, month));
        } else {
            RankRepository rankRepository = RankRepository.Holder.instance;
            AnchorRankReceivedCallback anchorRankReceivedCallback = new AnchorRankReceivedCallback(this);
            AnchorRank anchorRank = rankRepository.anchorRank;
            if (anchorRank != null) {
                // A cached ranking is delivered synchronously inside this constructor, so
                // refreshTabs may run before the constructor returns.
                anchorRankReceivedCallback.onReceiveValue(anchorRank);
            } else {
                // On a failed code AnchorRankCallback forwards nothing, so no page arrives and
                // refreshTabs never reaches the title count.
                SocialApi.getRankList(new AnchorRankCallback(anchorRankReceivedCallback));
            }
            UserRankReceivedCallback userRankReceivedCallback = new UserRankReceivedCallback(this);
            UserRank userRank = rankRepository.userRank;
            if (userRank != null) {
                userRankReceivedCallback.onReceiveValue(userRank);
            } else {
                SocialApi.getNewRankList(new UserRankCallback(userRankReceivedCallback));
            }

            CoupleRankReceivedCallback coupleRankReceivedCallback = new CoupleRankReceivedCallback(this);
            CoupleRank coupleRank = rankRepository.coupleRank;
            if (coupleRank != null) {
                coupleRankReceivedCallback.onReceiveValue(coupleRank);
            } else {
                SocialApi.getHotRankList(new CoupleRankCallback(coupleRankReceivedCallback));
            }

        }
    }

    // Shows the tabs once every ranking has arrived
    public void refreshTabs() {
        // For example, with three titles the first two arrivals return here, and the third builds
        // the adapter.
        if (rankList.size() != tabTitles.length) {
            return;
        }
        // Arrival order varies, so the pages are put in the titles' order: anchor (charm), user (rich), couple.
        Collections.sort(rankList, Comparator.comparingInt((Object page) -> !(page instanceof CustomRankFragment) ? 2 : ((CustomRankFragment) page).isFemale ? 0 : 1));
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), rankList);
        ((RankView) view).viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        ((RankView) view).viewPager.setAdapter(tabAdapter);
        ((RankView) view).tabLayout.setViewPager(((RankView) view).viewPager, tabTitles);
    }
}
