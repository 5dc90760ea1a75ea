/*
 * Most tests call LaunchController.openHomeOrLogin directly on a launcher that has been built but
 * not set up, then read which activity it started. The account placed in AccountManager decides
 * the route. One test instead stores an account through a real guest login and lets a fresh
 * launcher run its own start-up. The account is cleared after every test.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.account.AccountManager;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.launcher.LauncherActivity;
import com.pelrito.meet.biz.login.LoginActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start's routing: where the launcher sends the user once start-up is ready. */
@RunWith(RobolectricTestRunner.class)
public class LaunchControllerTest {

    @After
    public void clearAccount() {
        AccountManager.accountInfo = null;
    }

    /**
     * Sets the account, routes once and returns the started intent. It also requires that routing
     * finish the launcher, so the launcher is gone from the back stack.
     */
    private static Intent route(AccountInfo account) {
        AccountManager.accountInfo = account;
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).get();
        LaunchController controller = new LaunchController();
        controller.mActivity = activity;
        controller.setReady(true);
        controller.openHomeOrLogin();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AccountInfo account(String token, int gender, int profileStatus) {
        AccountInfo info = new AccountInfo();
        info.setToken(token);
        info.setProfileStatus(profileStatus);
        // Only the token, gender and profile status vary between cases; the user itself is always
        // 10001.
        info.setUserInfo(new UserInfo("10001", gender, 24, 1, "US", "Guest", "", "", "", false));
        return info;
    }

    @Test
    public void noAccountGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), route(null).getComponent().getClassName());
        // an account without a token counts as none
        assertEquals(LoginActivity.class.getName(), route(account("", 1, 0)).getComponent().getClassName());
    }

    @Test
    public void signedInAccountGoesHome() {
        // Either a set gender (2, status 0) or a profile status (0, status 2) is enough for home.
        assertEquals(HomeActivity.class.getName(), route(account("t", 2, 0)).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), route(account("t", 0, 2)).getComponent().getClassName());
    }

    @Test
    public void storedAccountOpensHomeOnTheNextStart() throws Exception {
        standin.StandInServer server = app.billing.MoneyStart.serve();
        try {
            // The guest login leaves its account stored; clearing the field afterwards means only
            // that stored copy can send the new launcher home.
            app.call.event.SignedInHome.next(app.billing.MoneyStart.guestLogin());
            // a new process: only the account the login stored
            AccountManager.accountInfo = null;
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // its start polls once a second for its steps' end
            Intent next = start.StartRun.waitForNext(launcher, org.robolectric.RuntimeEnvironment.getApplication());
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // The finally block stops the server even when the assert fails.
            app.billing.MoneyStart.end(server);
        }
    }

    @Test
    public void accountWithoutProfileGoesToLogin() {
        // Gender 0 with profile status 0 routes to login even with a token. The cases above show
        // that a nonzero value in either field is needed for home.
        assertEquals(LoginActivity.class.getName(), route(account("t", 0, 0)).getComponent().getClassName());
    }
}
