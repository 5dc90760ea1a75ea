package usercenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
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
 * card and customer service rows follow the strategy's switch.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterPresenterTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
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
}
