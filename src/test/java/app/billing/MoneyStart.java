package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import app.account.AccountManager;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.login.LoginActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * What the money tests start from, as the program leaves it after the guest login: the stand-in
 * server up, a device id, the process begun at the launcher, the pictures' folder, the account the
 * login keeps and a strategy. The steps every signed-in test starts and ends with stand here too.
 */
public final class MoneyStart {
    private MoneyStart() {
    }

    /** The stand-in server up and no Retrofit left from before, a device id, the process begun at the launcher. */
    public static StandInServer serve() throws Exception {
        StandInServer server = StandInServer.start();
        // Retrofit instances built in an earlier test point at that test's server, so both the
        // cache and the default are dropped.
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5ea1d3c0ffee0001");
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        // the pictures the code loads by name, where the start's data task points them
        app.imageload.DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        return server;
    }

    /** The guest login through the login screen, camera and microphone granted; the login screen opens what comes next. */
    public static LoginActivity guestLogin() {
        // Both permissions are granted before the login screen is built, as the method's own
        // comment asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login is started through the screen's view model; callers wait on whatever the
        // screen starts next.
        login.mHolder.getViewModel().login();
        return login;
    }

    public static StandInServer begin(int coins) throws Exception {
        StandInServer server = serve();
        // The coins passed in become the available balance that the tests compare against, for
        // example 120 in the purchase tests.
        UserInfo user = new UserInfo("10001", 1, 24, 1, "US", "Mia", "", "", "", false);
        user.setAvailableCoins(coins);
        AccountInfo account = new AccountInfo();
        account.setUserInfo(user);
        account.setToken("standin-token");
        AccountManager.accountInfo = account;
        // the strategy in use, as the login leaves it loaded (here the cached or default one)
        StrategyManager.getInstance().getStrategy();
        return server;
    }

    public static void end(StandInServer server) throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        app.imageload.DrawableHelper.basePath = "";
        // the pictures' URLs were on this server
        app.avatar.AvatarUrlCache.urlCache.clear();
    }

    /** Lets the app's requests come back to the main looper until done or ten seconds pass. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // waitFor never fails by itself: after ten seconds it just returns, so callers assert
        // afterwards. Each round sleeps 50 ms and then runs the main looper's pending tasks, which
        // is where the app's answers get delivered.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
