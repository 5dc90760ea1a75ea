/*
 * Holds the setup and teardown every live test shares. signIn starts the server through
 * MoneyStart, points DrawableHelper at the asset drawables, signs a guest in, waits until login
 * starts its next screen and then empties the started-activity queue so tests see only their own
 * intents. stop ends the server and resets the static strategy and the ChangeRoomDataManager
 * singleton so the next test starts from nothing.
 */
package com.pelrito.meet.biz.live;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.billing.MoneyStart;
import app.changeroom.ChangeRoomDataManager;
import app.imageload.DrawableHelper;
import com.pelrito.meet.biz.login.LoginActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import standin.StandInServer;

/**
 * What the program's start leaves before a live screen opens: the stand-in server, the launcher's
 * process state and drawable path, and a guest signed in through the login screen (account and
 * strategy loaded).
 */
public final class LiveStart {
    private LiveStart() {
    }

    public static StandInServer signIn() throws Exception {
        StandInServer server = MoneyStart.serve();
        DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        LoginActivity login = MoneyStart.guestLogin();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        // Without clearing, the login's next screen would be the first intent a test's
        // getNextStartedActivity returns.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return server;
    }

    public static void stop(StandInServer server) throws Exception {
        MoneyStart.end(server);
        // The strategy is held on a static instance, so it is nulled here and the next sign-in
        // must load it again.
        StrategyManager.instance.strategy = null;
        ChangeRoomDataManager.INSTANCE.getRoomList().clear();
        ChangeRoomDataManager.INSTANCE.setRefreshCallback(null);
        // The emptied list, removed callback and position of -1 together put the singleton back to
        // its reset state.
        ChangeRoomDataManager.INSTANCE.setCurrentPosition(-1);
        // a room list request cut off by the server's stop leaves the list loading
        java.lang.reflect.Field loading = ChangeRoomDataManager.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.setBoolean(ChangeRoomDataManager.INSTANCE, false);
        // Glide takes App's view tag id once a process; the next test's App sets it again
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    /** Lets the app's requests come back until done holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Delegates to MoneyStart.waitFor so live and billing tests share one polling loop and
        // time limit.
        MoneyStart.waitFor(done);
    }
}
