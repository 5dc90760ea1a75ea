package com.pelrito.meet.biz.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import app.account.AccountManager;
import app.changeroom.ChangeRoomDataManager;
import app.imageload.DrawableHelper;
import app.retrofit.RetrofitProvider;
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
        StandInServer server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ea1d3c0ffee0001");
        ((com.pelrito.meet.App) app).setLastState(0);
        DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mHolder.getViewModel().login();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        shadowOf(app).clearNextStartedActivities();
        return server;
    }

    public static void stop(StandInServer server) throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        StrategyManager.instance.strategy = null;
        ChangeRoomDataManager.INSTANCE.getRoomList().clear();
        ChangeRoomDataManager.INSTANCE.setRefreshCallback(null);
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
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
