/*
 * Exercises the home screen's wall under Robolectric with native graphics, against the server that
 * MoneyStart serves around each test. Each test first loads the strategy through StrategyManager,
 * because the wall's tabs come from its wall tags. Some tests edit the first tag's sub-tab list
 * before building HomeActivity, so the wall is created from the edited list. The helpers poll the
 * main looper until a view appears and walk the view tree to find the anchor list. Teardown clears
 * the shared strategy and Glide's tag flag, since both outlive a single test in this JVM.
 */
package app.valneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.MoneyStart;
import app.databinding.HomeFragmentBinding;
import app.list.BaseListAdapter;
import com.pelrito.meet.biz.detail.mvp.DetailActivity;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * The wall from the home screen: the strategy's wall tag gives the wall its page, the page lists
 * the stand-in server's anchors, tapping an anchor's card opens its profile, and the region bar
 * lists the regions by country name.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SingleWallFragmentTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
        // StrategyManager is a process-wide singleton, so without clearing it the next test would
        // start with this test's strategy, sub-tab edits included.
        StrategyManager.getInstance().strategy = null;
        // App.onCreate sets Glide's view tag id, which Glide refuses once a view was loaded: the
        // next test's App must find it unset, as a new process would
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    /**
     * Returns the polled value itself: null means not ready yet, so callers turn a false condition
     * into null. After ten seconds it returns null and leaves the failure to the caller's
     * assertion or cast.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T found = value.get();
        while (found == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            found = value.get();
        }
        return found;
    }

    /**
     * Searches depth first for the first RecyclerView whose adapter is an AnchorListAdapter,
     * checking each view before its children. It returns null while the tree has no such list,
     * which await treats as not ready.
     */
    private static RecyclerView anchorList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AnchorListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = anchorList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The strategy loaded from the stand-in server, as the launcher leaves it. */
    private static void loadStrategy() throws InterruptedException {
        AtomicBoolean strategy = new AtomicBoolean();
        StrategyManager.getInstance().requestStrategy(new StrategyManager.StrategyCallback() {
            @Override public void onSuccess() { strategy.set(true); }
            @Override public void onFailure() { }
        });
        // The ternary turns false into null so that await keeps polling; onFailure leaves the flag
        // unset, so a failed load just times out after ten seconds.
        await(() -> strategy.get() ? true : null);
    }

    /** A tap on a wall sub-tab's title switches the wall to that sub-tab's page. */
    @Test
    public void tappingASubTabsTitleSwitchesTheTab() throws Exception {
        // The sub-tab edit comes after this load and before the activity is built, so the wall is
        // created with the titles All and US, and position 1 is the US tab.
        loadStrategy();
        ((com.pelrito.meet.biz.strategy.Strategy.BroadcasterWallTagListDTO) StrategyManager.getInstance().getStrategy()
                .getWallTags().get(0)).setSubTagList(java.util.Arrays.asList("All", "US"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The wall is taken as the first child fragment of the home screen's current tab fragment,
        // so the cast fails if home opens on a different tab.
        app.ui.walltab.WallTabFragment wall = (app.ui.walltab.WallTabFragment) ((androidx.fragment.app.Fragment) home.getBinding()
                .tabContainer.getCurrentTabFragment()).getChildFragmentManager().getFragments().get(0);
        // Keeps polling until the tab list has laid out the holder at position 1, the second
        // title.
        View title = await(() -> {
            RecyclerView.ViewHolder tab = wall.getBinding().list.findViewHolderForAdapterPosition(1);
            return tab == null ? null : ((app.ui.walltab.WallTabAdapter.TabViewHolder) tab).binding.titleText;
        });
        // A real down and up pair at the title's centre, in window coordinates, goes through the
        // decor view's touch dispatch, so it checks that the tap reaches the title through every
        // parent, which performClick on the title itself would skip.
        int[] at = new int[2];
        title.getLocationInWindow(at);
        float x = at[0] + title.getWidth() / 2f, y = at[1] + title.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = home.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, so the pair reads as a plain tap.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // After the tap, the pager's current item must be the tapped title's index, 1.
        assertEquals(1, wall.getBinding().pager.getCurrentItem());
    }

    /** A wall tag whose sub-tab titles are all empty still gets its one "All" tab. */
    @Test
    public void emptySubTabTitlesGiveTheAllTab() throws Exception {
        loadStrategy();
        ((com.pelrito.meet.biz.strategy.Strategy.BroadcasterWallTagListDTO) StrategyManager.getInstance().getStrategy()
                .getWallTags().get(0)).setSubTagList(java.util.Arrays.asList(""));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        app.ui.walltab.WallTabFragment wall = (app.ui.walltab.WallTabFragment) ((androidx.fragment.app.Fragment) home.getBinding()
                .tabContainer.getCurrentTabFragment()).getChildFragmentManager().getFragments().get(0);
        // A list whose only title is empty must still produce exactly the one title All, not an
        // empty tab row.
        assertEquals(java.util.Arrays.asList("All"), wall.getTitles());
    }

    /** The region bar names the server's regions, white on a pill that is not; the wall's white tabs lie on a strip that is not. */
    @Test
    public void regionsAndTabsCanBeRead() throws Exception {
        loadStrategy();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        // The click opens a dialog, and Robolectric's record of the latest dialog is what gives
        // access to its earth_list.
        root.findViewById(com.lorsavio.meet.R.id.tab_strip).performClick();
        RecyclerView regions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lorsavio.meet.R.id.earth_list);
        // In the server's region order, Canada is expected at position 2.
        app.ui.walltab.ListAdapter.CountryViewHolder canada = await(() ->
                (app.ui.walltab.ListAdapter.CountryViewHolder) regions.findViewHolderForAdapterPosition(2));
        assertEquals("Canada", canada.binding.labelText.getText().toString());
        // The pill's fill is read from its GradientDrawable and the strip's colour from its
        // ColorDrawable, so the casts also tie the test to those background types.
        assertNotEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.GradientDrawable) canada.binding.rootLayout.getBackground()).getColor().getDefaultColor());
        // The strip is taken as rv_tab's parent, because its background is the one drawn behind
        // the tabs.
        View strip = (View) root.findViewById(com.lorsavio.meet.R.id.rv_tab).getParent();
        assertNotEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) strip.getBackground()).getColor());
    }

    @Test
    public void showsTheServersAnchorsAndOpensAProfile() throws Exception {
        loadStrategy();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        RecyclerView list = await(() -> {
            RecyclerView found = anchorList(root);
            // A list that is found but still has no items counts as not ready, so the wait lasts
            // until the page's anchors are bound.
            return found != null && found.getAdapter().getItemCount() > 0 ? found : null;
        });
        assertNotNull("the wall shows no anchors", list);
        // The server's wall page holds four anchors.
        assertEquals(4, list.getAdapter().getItemCount());

        BaseListAdapter.BaseViewHolder<?, ?> card = await(() ->
                (BaseListAdapter.BaseViewHolder<?, ?>) list.findViewHolderForAdapterPosition(0));
        assertEquals("Lia", ((HomeFragmentBinding) card.getBinding()).tipText.getText().toString());
        // Writes the screen to an image under target/screens for viewing; nothing here asserts on
        // that file.
        start.StartRun.save(root, new java.io.File("target/screens/Wall.png"));
        ((HomeFragmentBinding) card.getBinding()).coverImage.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(home).getNextStartedActivity();
        // The profile may be started from the activity or from the application context, so both
        // shadows' queues of started activities are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("opposite_user_id"));

        // the region bar opens the app's own region list, each region named by its country
        StrategyManager.getInstance().getStrategy().useLocalWallTags = true;
        root.findViewById(com.lorsavio.meet.R.id.tab_strip).performClick();
        RecyclerView regions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lorsavio.meet.R.id.earth_list);
        app.ui.walltab.ListAdapter.CountryViewHolder first = await(() ->
                (app.ui.walltab.ListAdapter.CountryViewHolder) regions.findViewHolderForAdapterPosition(0));
        assertEquals("Colombia", first.binding.labelText.getText().toString());
    }
}
