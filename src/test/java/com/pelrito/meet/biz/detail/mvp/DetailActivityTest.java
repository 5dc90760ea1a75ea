package com.pelrito.meet.biz.detail.mvp;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialog.AnchorMoreDialog;
import app.dialog.ConfirmDialog;
import app.friend.FriendCache;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.strategy.StrategyManager;

import java.util.function.BooleanSupplier;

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
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        FriendCache.Holder.INSTANCE.getUsers().remove("20001");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static UserInfo cached() {
        return FriendCache.Holder.INSTANCE.getUsers().get("20001");
    }

    /** Opens the profile's more menu and taps its row labelled label. */
    private static void tapMenu(DetailActivity detail, String label) {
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

    @Test
    public void followAndBlockChangeTheUsersState() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // loaded after login
        // the wall's user, as the friend cache holds it
        UserInfo lia = new UserInfo("20001", 2, 23, 2, "US", "Lia", "", "", "", false);
        FriendCache.Holder.INSTANCE.getUsers().put("20001", lia);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("opposite_user_id", "20001").putExtra("opposite_nickname", "Lia");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();

        tapMenu(detail, "Follow");
        waitFor(() -> Boolean.TRUE.equals(cached().isFriend()));
        assertTrue("followed", Boolean.TRUE.equals(cached().isFriend()));

        tapMenu(detail, "Block: Lia");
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
}
