package app.call.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.account.AccountManager;
import com.pelrito.meet.biz.login.LoginActivity;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.biz.home.main.HomeActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** For the call tests: the stand-in server and the home screen a guest login opens, as the start reaches it. */
public final class SignedInHome {
    public StandInServer server;
    public HomeActivity home;

    public static SignedInHome open() throws Exception {
        SignedInHome s = new SignedInHome();
        s.server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5ea1d3c0ffee0001");
        ((com.pelrito.meet.App) RuntimeEnvironment.getApplication()).setLastState(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mHolder.getViewModel().login();
        s.home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        return s;
    }

    public void close() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        // the call state machine outlives the test's app: back to idle, as a new process starts
        VideoCallManager.SingletonHolder.instance.stateMachine.switchState(app.call.state.IdleCallState.InstanceHolder.instance);
        app.welroro.WelroRoHolder.InstanceHolder.instance.setFloating(false);
    }


    /** The next activity that [from] starts, waiting up to 10 s while the app's requests come back. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        return next[0];
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
