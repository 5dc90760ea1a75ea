package com.pelrito.meet.biz.live.rank;

import static org.junit.Assert.assertEquals;

import app.account.AccountManager;
import app.rank.RankRepository;
import app.rank.RankView;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.rank.mvp.RankActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** The rank screen opens with the stand-in server's charm, rich and couple rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankScreensTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        ((com.pelrito.meet.App) RuntimeEnvironment.getApplication()).setLastState(0);
        AccountInfo account = new AccountInfo();
        account.setUserInfo(new UserInfo("10001", 1, 24, 1, "US", "Mia", "", "", "", false));
        account.setToken("standin-token");
        AccountManager.accountInfo = account;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
        RankRepository.Holder.instance = new RankRepository();
    }

    @Test
    public void rankActivityShowsCharmRichAndCoupleRankings() throws Exception {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        RankView view = (RankView) activity.rankHolder.view;
        waitFor(() -> view.viewPager.getAdapter() != null);
        assertEquals(3, view.viewPager.getAdapter().getCount());
        assertEquals("December", view.monthTitle.getText().toString());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
