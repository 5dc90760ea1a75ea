package app.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.account.AccountManager;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * Login: the guest sign-in of the login screen logs in against the stand-in server, keeps the
 * account it answers, loads the user and the strategy, and then opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
        AccountManager.accountInfo = null;
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    @Test
    public void guestLoginOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel model = activity.mHolder.getViewModel();
        model.login();

        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("login never left the login screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("standin-token", AccountManager.accountInfo.getToken());
        assertEquals("10001", AccountManager.accountInfo.getUserInfo().getUserId());
    }
}
