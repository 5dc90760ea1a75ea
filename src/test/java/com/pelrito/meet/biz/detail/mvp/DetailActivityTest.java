/*
 * Opens DetailActivity under Robolectric against the server that MoneyStart serves around each
 * test, usually with the profile's user put into FriendCache first, as openProfile does. The tests
 * drive the profile's more menu, its guardians entry and its photos. They then wait with waitFor
 * until the change shows in the cached UserInfo or on screen. Because FriendCache is a shared
 * singleton, stopServer removes the entry for 20001, and Glide's tag flag is reset after every
 * test because each test starts App anew.
 */
package com.pelrito.meet.biz.detail.mvp;

import static app.billing.MoneyStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.AnchorMoreDialog;
import app.dialog.ConfirmDialog;
import app.friend.FriendCache;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView;
import com.pelrito.meet.biz.detail.guardian.mvp.GuardiansActivity;
import com.pelrito.meet.biz.detail.image.ImageDetailActivity;
import com.pelrito.meet.biz.entity.Media;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.widget.photoview.PhotoView;
import com.pelrito.meet.biz.strategy.StrategyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** A profile's "more" menu: Follow, then Block (confirmed), change the user's state once the server accepts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class DetailActivityTest {

    /** App.onCreate names Glide's view tag, which Glide allows only before its first request (once a process on a device). */
    @After
    public void forgetGlideRequests() throws Exception {
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
        // Without this removal, the next test would find this test's follow or block state on user
        // 20001.
        FriendCache.Holder.INSTANCE.getUsers().remove("20001");
    }

    private static UserInfo cached() {
        // The user is looked up on every call rather than kept, so if the app replaces the
        // UserInfo in the cache, the replacement is the one that gets checked.
        return FriendCache.Holder.INSTANCE.getUsers().get("20001");
    }

    /** Opens the profile's more menu and taps its row labelled label. */
    private static void tapMenu(DetailActivity detail, String label) {
        // Menu rows are matched by their view tag, not their text, so label must equal the tag
        // string. The first matching row is clicked, and the looper runs after each click so the
        // dialog and the click's work can take place.
        detail.mHolder.router.mBinding.getMoreImage().performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof AnchorMoreDialog);
        ViewGroup rows = menu.findViewById(com.lorsavio.meet.R.id.item_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(rows.getChildAt(i).getTag())) {
                rows.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    /** Opens Lia's profile as the wall does, with lia as the friend cache holds her. */
    private static DetailActivity openProfile(UserInfo lia) {
        StrategyManager.getInstance().getStrategy(); // loaded after login
        // The cache is filled before the activity is built, so the profile opens with this
        // UserInfo already in place.
        FriendCache.Holder.INSTANCE.getUsers().put("20001", lia);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("opposite_user_id", "20001").putExtra("opposite_nickname", "Lia");
        return Robolectric.buildActivity(DetailActivity.class, open).setup().get();
    }

    private static UserInfo lia() {
        return new UserInfo("20001", 2, 23, 2, "US", "Lia", "", "", "", false);
    }

    @Test
    public void followAndBlockChangeTheUsersState() throws Exception {
        DetailActivity detail = openProfile(lia());

        tapMenu(detail, "Follow");
        // Polls until the cached user reports being a friend; Boolean.TRUE.equals also treats a
        // null answer as not yet.
        waitFor(() -> Boolean.TRUE.equals(cached().isFriend()));
        assertTrue("followed", Boolean.TRUE.equals(cached().isFriend()));

        tapMenu(detail, "Block: Lia");
        // Block shows a ConfirmDialog fragment rather than acting at once. The loop keeps the last
        // one found, and the test then waits for isBlock to be set only after confirm_button is
        // clicked.
        ConfirmDialog confirm = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) fragment;
            }
        }
        View yes = confirm.requireDialog().findViewById(com.lorsavio.meet.R.id.confirm_button);
        yes.performClick();
        waitFor(() -> cached().isBlock());
        assertTrue("blocked", cached().isBlock());
    }

    @Test
    public void theGuardiansEntryOpensTheGuardiansPage() throws Exception {
        DetailActivity detail = openProfile(lia());
        GuardianEntranceView entry = detail.mHolder.router.mBinding.getGuardians();
        // The entry is treated as ready once its root layout has a click listener.
        waitFor(() -> entry.binding.rootLayout.hasOnClickListeners());
        assertEquals("Tom", entry.binding.subtitleText.getText().toString()); // the top guardian

        View tap = entry.binding.subtitleText; // the user taps the name shown
        while (!tap.isClickable()) tap = (View) tap.getParent();
        tap.performClick();
        // Robolectric only records the start, so the guardians page is built by hand from that
        // same intent.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(GuardiansActivity.class.getName(), open.getComponent().getClassName());
        GuardiansActivity page = Robolectric.buildActivity(GuardiansActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        TextView top = page.findViewById(com.lorsavio.meet.R.id.no1_nickname);
        assertEquals("Tom", top.getText().toString());
        // getGlobalVisibleRect returns false when the view is hidden or lies outside the window,
        // so this checks that the top guardian is really drawn.
        assertTrue("the top guardian is on screen", top.getGlobalVisibleRect(new android.graphics.Rect()));
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(page.getWindow().getDecorView(), new java.io.File("target/screens/guardians.png"));
        androidx.recyclerview.widget.RecyclerView rest = page.findViewById(com.lorsavio.meet.R.id.rv);
        assertEquals(1, rest.getAdapter().getItemCount()); // Max, below the top one
    }

    /** Signed in, once the home screen has refreshed the user's details, a profile still shows its guardians entry. */
    @Test
    public void theSignedInUserSeesTheGuardiansEntry() throws Exception {
        // HomeActivity is built after a guest login only so that the home screen refreshes the
        // signed-in user's details; the activity itself is not kept.
        Robolectric.buildActivity(com.pelrito.meet.biz.home.main.HomeActivity.class, app.call.event.SignedInHome.next(MoneyStart.guestLogin())).setup();
        // The refresh counts as done once the account's about text reads Hello.
        waitFor(() -> "Hello".equals(app.account.AccountManager.accountInfo.getUserInfo().getAbout())); // the details' refresh
        GuardianEntranceView entry = openProfile(lia()).mHolder.router.mBinding.getGuardians();
        waitFor(() -> entry.binding.rootLayout.hasOnClickListeners());
        assertEquals(View.VISIBLE, entry.getVisibility());
    }

    /** A profile the app knows nothing of yet shows that user's own name, as the server answers it. */
    @Test
    public void aProfileShowsItsUsersName() throws Exception {
        StrategyManager.getInstance().getStrategy(); // loaded after login
        // Nothing is put in the cache for 20002, so the name shown can only come from the server's
        // answer.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra("opposite_user_id", "20002")).setup().get();
        TextView name = detail.findViewById(com.lorsavio.meet.R.id.nickname);
        // contentEquals compares against the CharSequence directly, so the polling needs no
        // toString.
        waitFor(() -> "Ana".contentEquals(name.getText()));
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(detail.getWindow().getDecorView(), new java.io.File("target/screens/im-profile.png"));
        assertEquals("Ana", name.getText().toString());
    }

    @Test
    public void aProfilePhotoOpensTheImageDetail() throws Exception {
        UserInfo lia = lia();
        // One photo whose URLs point at the server's media path, so the image loader has a real
        // picture to fetch.
        lia.setMediaList(java.util.Arrays.asList(
                new Media(0, false, "m1", "photo/1.png", "photo", server.url() + "media/photo/1.png", "", 1,
                        server.url() + "media/photo/1.png", 20001L)));
        DetailActivity detail = openProfile(lia);
        View root = detail.getWindow().getDecorView();
        PhotoView[] photo = new PhotoView[1];
        // The one-element array lets the lambda both search and keep the PhotoView it finds; find
        // returns only a PhotoView that is shown.
        waitFor(() -> (photo[0] = find(root, PhotoView.class)) != null);

        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(root, new java.io.File("target/screens/profile-photos.png"));
        photo[0].performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        PhotoView shown = find(viewer.getWindow().getDecorView(), PhotoView.class);
        assertTrue("the viewer shows the photo", shown != null);
        // The viewer's drawable may be null or empty while loading, so the wait requires a
        // positive intrinsic width, meaning the picture has decoded.
        waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() > 0); // the stand-in's picture
        start.StartRun.save(viewer.getWindow().getDecorView(), new java.io.File("target/screens/image-detail.png"));
    }

    /**
     * Searches depth first and checks a view before its children. A matching view that is not
     * shown is skipped, but its children are still searched; they cannot match either, because
     * isShown also checks ancestors.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
