package com.pelrito.meet.biz.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.call.event.SignedInHome;
import app.rank.RankRepository;
import app.rank.RankView;
import app.view.LoadMoreAdapter;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrito.meet.biz.live.rank.opt.LiveRankOptActivity;
import com.pelrito.meet.biz.liv.rank.mvp.RankActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import start.StartRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rank screens open with the stand-in server's rankings: charm, rich and couple; the live
 * room's charm ranking (its podium); the live ranking list. A rich page whose request failed is
 * asked for again on the next scroll.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RankScreensTest {
    private SignedInHome start;

    @Before
    public void setUp() throws Exception {
        // the start-up's resource task points the app's pictures at its assets
        app.imageload.DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        start = SignedInHome.open();
    }

    @After
    public void tearDown() throws Exception {
        start.close();
        RankRepository.Holder.instance = new RankRepository();
        app.imageload.DrawableHelper.basePath = "";
    }

    @Test
    public void rankActivityShowsCharmRichAndCoupleRankings() throws Exception {
        // the wall tab's rank entry, shown as the stand-in's strategy allows
        start.home.selectTab("wall");
        ShadowLooper.idleMainLooper();
        start.home.findViewById(com.lorsavio.meet.R.id.iv_rank).performClick();
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, SignedInHome.next(start.home)).setup().get();
        RankView view = (RankView) activity.rankHolder.view;
        waitFor(() -> view.viewPager.getAdapter() != null);
        assertEquals(3, view.viewPager.getAdapter().getCount());
        assertEquals("December", view.monthTitle.getText().toString());
        // each title shows its own ranking, whatever order they arrived in: the anchors, the users, the couples
        assertEquals("Lia", firstOnTab(view, "Charm", com.lorsavio.meet.R.id.tv_rank_no1_name));
        assertEquals("Tom", firstOnTab(view, "Rich", com.lorsavio.meet.R.id.tv_rank_no1_name));
        assertEquals("Tom", firstOnTab(view, "Couples", com.lorsavio.meet.R.id.rank_no1_user_name));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/rank.png"));
    }

    @Test
    public void liveRankActivityShowsTheCharmPodium() throws Exception {
        // nothing in the app starts this screen: it is built as the manifest declares it
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        waitFor(() -> "Lia".equals(firstName(activity)));
        assertEquals("Lia", firstName(activity));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/rank_live.png"));
    }

    /** Taps the tab titled title and reads the first name on the page it shows. */
    private static String firstOnTab(RankView view, String title, int nameId) {
        StartRun.clickable(StartRun.find(view.tabLayout, title)).performClick();
        ShadowLooper.idleMainLooper();
        int page = view.viewPager.getCurrentItem();
        TextView first = ((androidx.fragment.app.Fragment) ((app.fragment.FragmentTabAdapter) view.viewPager.getAdapter()).getItem(page)).requireView().findViewById(nameId);
        return first == null ? null : first.getText().toString();
    }

    private static String firstName(android.app.Activity activity) {
        TextView name = activity.findViewById(com.lorsavio.meet.R.id.tv_rank_no1_name);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void liveRankOptActivityListsTheLiveRanking() throws Exception {
        // the user centre's weekly contribution row
        start.home.selectTab("user");
        ShadowLooper.idleMainLooper();
        ((usercenter.UserCenterFragment) start.home.getBinding().tabContainer.getCurrentTabFragment()).getLayout()
                .weekContributionLayer.performClick();
        LiveRankOptActivity activity = Robolectric.buildActivity(LiveRankOptActivity.class, SignedInHome.next(start.home)).setup().get();
        RecyclerView list = activity.findViewById(com.lorsavio.meet.R.id.rank_list);
        LoadMoreAdapter<?, ?> ranking = (LoadMoreAdapter<?, ?>) list.getAdapter();
        waitFor(() -> ranking.getItems().size() == 3);
        assertEquals(3, ranking.getItems().size());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/rank_live_opt.png"));
    }

    @Test
    public void aRichPageThatFailedIsAskedForAgain() throws Exception {
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        app.adapter.RankPagerAdapter rich = new app.adapter.RankPagerAdapter(activity);
        // the last row is shown: the next page is asked for, and the request fails
        androidx.recyclerview.widget.LinearLayoutManager atEnd = new androidx.recyclerview.widget.LinearLayoutManager(activity) {
            @Override public int findLastVisibleItemPosition() { return 0; }
        };
        app.retrofit.RetrofitProvider.hostOverride = "http://127.0.0.1:1/";
        try {
            new app.adapter.LoadMoreRunnable(atEnd, new app.adapter.RankRichListAdapter(activity), rich, 0).run();
            waitFor(() -> rich.getLoadCounts().get("day") == 0);
        } finally {
            app.retrofit.RetrofitProvider.hostOverride = null;
        }
        assertEquals("the failed page would be skipped", 0, (int) rich.getLoadCounts().get("day"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
