package usercenter;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.pelrito.meet.biz.liv.usercenter.about.mvp.AboutActivity;
import com.pelrito.meet.biz.liv.usercenter.account.mvp.AccountActivity;
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity;
import com.pelrito.meet.biz.liv.usercenter.setting.mvp.SettingActivity;
import org.robolectric.Robolectric;
import app.account.AccountManager;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.strategy.StrategyManager;
import app.retrofit.RetrofitProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/**
 * User centre: the page shows the signed-in account (name, coins, followed count), and the gift
 * card and customer service rows follow the strategy's switch; its rows open the settings, about
 * and profile edit pages, and those pages (and the account page) open.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class UserCenterPresenterTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        ((com.pelrito.meet.App) RuntimeEnvironment.getApplication()).setLastState(0);
        com.pelrito.meet.App.Companion.setCurrentActivity(null);
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @After
    public void clear() throws Exception {
        AccountManager.accountInfo = null;
        StrategyManager.getInstance().getStrategy().enabled = false;
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        // App.onCreate sets Glide's view tag id, which Glide refuses once a view was loaded: the
        // next test's App must find it unset, as a new process would
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void showsTheAccountAndHidesRowsTheStrategySwitchesOff() {
        UserInfo user = new UserInfo("10001", 1, 24, 1, "US", "Guest", "", "", "", false);
        user.setAvailableCoins(12500);
        user.setFollowingNum(7);
        AccountInfo account = new AccountInfo();
        account.setToken("t");
        account.setUserInfo(user);
        AccountManager.accountInfo = account;

        UserCenterLayout layout = new UserCenterLayout(RuntimeEnvironment.getApplication());
        UserCenterPresenter presenter = new UserCenterPresenter(RuntimeEnvironment.getApplication(), layout);

        assertEquals("Guest", layout.nicknameView.getText().toString());
        assertEquals("12,500", layout.coinsView.getText().toString());
        assertEquals("7", layout.followedValueView.getText().toString());
        assertEquals(View.VISIBLE, layout.giftCardLayer.getVisibility());

        StrategyManager.getInstance().getStrategy().enabled = true;
        presenter.loadUserInfo();
        assertEquals(View.GONE, layout.giftCardLayer.getVisibility());
        assertEquals(View.GONE, layout.customerLayer.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowsOpenTheirPages() {
        AccountInfo account = new AccountInfo();
        account.setToken("t");
        account.setUserInfo(new UserInfo("10001", 1, 24, 1, "US", "Guest", "", "", "", false));
        AccountManager.accountInfo = account;
        UserCenterLayout layout = new UserCenterLayout(RuntimeEnvironment.getApplication());
        layout.setPresenter(new UserCenterPresenter(RuntimeEnvironment.getApplication(), layout));

        Object[][] rows = {{layout.settingLayer, SettingActivity.class}, {layout.aboutLayer, AboutActivity.class},
                {layout.editButton, ProfileEditActivity.class}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            Robolectric.buildActivity((Class<? extends Activity>) row[1], next).setup();
        }
        Robolectric.buildActivity(AccountActivity.class).setup();
    }
}
