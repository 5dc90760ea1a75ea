/*
 * Walks the app's sign-in by dispatched touches on a 360 by 740 dp xhdpi screen with native
 * graphics. It builds the launcher, follows each started intent with StartRun.waitForNext, taps
 * texts found with StartRun.find, then taps each tab-bar child in turn. After each screen, check
 * gathers the visible clickable views that have listeners. It records a fault for any that has
 * zero size, lies off the screen outside a scrolling parent, or whose centre reaches another view.
 * Faults collect in one list and fail the test together at the end, so one run reports every
 * problem.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.billing.MoneyStart;
import app.call.event.SignedInHome;
import com.pelrito.meet.biz.home.main.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * The way in by touch on a phone of 360 by 740 dp: from the launcher to the login screen, "Quick login",
 * the terms dialog's "Agree", the home screen, then each tab of its bottom bar. On each screen every
 * control a user can tap has a size, lies on the screen (or in a list that scrolls) and is the view that a
 * touch at its middle reaches, not one lying over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {
    private StandInServer server;
    /**
     * Filled by check across all screens and asserted empty only after the last tab.
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        // Ends the server that MoneyStart.serve started, whether the test passed or failed.
        MoneyStart.end(server);
    }

    @Test
    public void signInAndEachTabTakeTouches() throws Exception {
        server = MoneyStart.serve();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Activity launcher = Robolectric.buildActivity(Class.forName("com.pelrito.meet.biz.launcher.LauncherActivity")
                .asSubclass(Activity.class), new Intent(Intent.ACTION_MAIN)).setup().get();
        Activity login = open(StartRun.waitForNext(launcher, app));
        check("login", login.getWindow().getDecorView());
        touch(login.getWindow().getDecorView(), "Quick login");
        // The tap's result is a dialog and not a new activity, so the wait polls the shadow's
        // latest dialog.
        MoneyStart.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull("the terms dialog", terms);
        check("terms", terms.getWindow().getDecorView());
        touch(terms.getWindow().getDecorView(), "Agree");
        // After "Agree", login must start the home activity; the cast fails if the next screen is
        // anything else.
        HomeActivity home = (HomeActivity) open(StartRun.waitForNext(login, app));
        quiet();

        ViewGroup tabs = home.getTabBar();
        // Index i pairs each tab-bar child with the key at i in getTabKeys, so both must have the
        // same length and order.
        assertEquals(home.getTabKeys().size(), tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            String key = home.getTabKeys().get(i);
            // Tapped through the decor view, so the touch takes the real hit path rather than
            // calling performClick.
            touch(home.getWindow().getDecorView(), tabs.getChildAt(i));
            // The switch can finish after the touch returns, so this waits until the container
            // reports the key.
            MoneyStart.waitFor(() -> key.equals(home.getBinding().tabContainer.getCurrentTab()));
            quiet();
            assertEquals(home.getTabKeys().get(i), home.getBinding().tabContainer.getCurrentTab());
            check("tab " + home.getTabKeys().get(i), home.getWindow().getDecorView());
            SignedInHome.save(home, "phone_" + home.getTabKeys().get(i));
        }
        // Every fault prints on its own line in the failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Fails with "the next screen" when waitForNext saw no start within its ten seconds.
     */
    private static Activity open(Intent intent) throws Exception {
        assertNotNull("the next screen", intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Waits till the screen's requests are answered: no new one at the stand-in server for a second (ten at most). */
    private void quiet() throws InterruptedException {
        // last[0] is the last request count seen and last[1] is when it changed; -1 makes the
        // first poll count as a change, so the quiet second starts there.
        long[] last = {-1, 0};
        MoneyStart.waitFor(() -> {
            long count = server.getServer().getRequestCount();
            if (count != last[0]) {
                last[0] = count;
                last[1] = System.currentTimeMillis();
            }
            // Example: the count is 4 at t = 0 ms and still 4 at t = 1001 ms, so the screen counts
            // as quiet.
            return System.currentTimeMillis() - last[1] > 1000;
        });
    }

    /** A finger's tap at the middle of [view], through the window as a screen delivers it. */
    private static void touch(View root, View view) {
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows, and there would then
        // be no point to tap.
        assertTrue(view + " is on the screen", view.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, sit 50 ms apart and fall on one point, so the view
        // sees a tap, not a drag or a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // View posts its performClick from the up event, so the looper is idled to run the click
        // handlers.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View root, String text) {
        View view = StartRun.find(root, text);
        assertNotNull("\"" + text + "\" shows", view);
        touch(root, view);
    }

    /** Every control on [root]: a size, on the screen, and the one a touch at its middle reaches. */
    private void check(String screen, View root) {
        List<View> controls = new ArrayList<>();
        // false marks the root as outside any list; collect passes the flag down unchanged, and
        // inList is worked out per control instead.
        collect(root, false, controls);
        assertTrue(screen + " has controls", !controls.isEmpty());
        // Screen size in pixels, for example 720 by 1480 for 360 by 740 dp at xhdpi's factor of 2.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        for (View control : controls) {
            String name = screen + ": " + name(control);
            Rect r = new Rect();
            boolean shows = control.getGlobalVisibleRect(r);
            // Zero size is checked first, because a view with no width or height cannot be tapped
            // wherever it lies.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!inList(control) && (!shows || r.width() < control.getWidth() || r.height() < control.getHeight()
                    || r.left < 0 || r.top < 0 || r.right > width || r.bottom > height)) {
                // Off the screen means not shown, clipped by a parent (visible rect smaller than
                // the view), or past the display's edges; a view under a scrolling parent is
                // exempt because it can scroll into sight.
                faults.add(name + " is off the screen: " + (shows ? r.toShortString() : "nothing shows"));
            } else if (shows) {
                // The centre of the visible part, the same point touch aims at.
                View reached = reached(root, r.centerX(), r.centerY());
                // Passes when the reached view is the control or one of its descendants, such as a
                // clickable child inside a clickable row.
                if (reached == null || !within(reached, control)) {
                    faults.add(name + " is covered by " + (reached == null ? "nothing that takes a touch" : name(reached)));
                }
            }
        }
    }

    private static void collect(View view, boolean inList, List<View> controls) {
        // A hidden or fully transparent view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        // Both are needed: a listener on a view set unclickable does not count, and neither does a
        // clickable view with no listener.
        if (view.hasOnClickListeners() && view.isClickable()) controls.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), inList, controls);
        }
    }

    /** Whether [view] sits in something that scrolls or pages, where part of it may lie out of sight. */
    private static boolean inList(View view) {
        // Climbs parents until one is a ViewParent that is not a View, which ends the loop at the
        // window root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView || p instanceof ViewPager) return true;
        }
        return false;
    }

    /** The view that takes a touch at (x, y) on the screen: the topmost one that is clickable, as a window dispatches it. */
    private static View reached(View view, int x, int y) {
        Rect r = new Rect();
        // Views that are not visible, or whose visible rect misses the point, return null and
        // prune their subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            // Children are tried last to first, since later children draw on top and take touches
            // first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) return reached;
            }
        }
        // A non-clickable view that holds the point returns null, which passes the touch back up
        // to its parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View view, View control) {
        // Starts at the view itself, so a control that reaches itself counts.
        for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
            if (p == control) return true;
        }
        return false;
    }

    private static String name(View view) {
        // The resource entry name of the id, or nothing when there is no id; a name reads like
        // TextView title "Agree".
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "");
    }
}
