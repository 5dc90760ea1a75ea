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
 * room's charm ranking (its podium); the live ranking list.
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
        waitFor(() -> view.viewPager.getAdapter() != null && charmPageLedBy(view, "Lia"));
        assertEquals(3, view.viewPager.getAdapter().getCount());
        assertEquals("December", view.monthTitle.getText().toString());
        // the charm page's podium led by the stand-in's first anchor (the pages come in the order their rankings arrive)
        assertTrue(charmPageLedBy(view, "Lia"));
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

    private static boolean charmPageLedBy(RankView view, String name) {
        for (int i = 0; i < view.viewPager.getChildCount(); i++) {
            TextView first = view.viewPager.getChildAt(i).findViewById(com.lorsavio.meet.R.id.tv_rank_no1_name);
            if (first != null && name.contentEquals(first.getText())) return true;
        }
        return false;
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
        waitFor(() -> ranking.getItems().size() == 2);
        assertEquals(2, ranking.getItems().size());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/rank_live_opt.png"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
