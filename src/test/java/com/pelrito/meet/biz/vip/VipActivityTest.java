package com.pelrito.meet.biz.vip;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.retrofit.RetrofitProvider;
import com.pelrito.meet.biz.strategy.StrategyManager;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * VIP: the plans the stand-in server sells are loaded into the strategy, where the VIP screen
 * reads and lists them, the second one preselected.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        StrategyManager.getInstance().getStrategy().vipInfos = null;
        StrategyManager.getInstance().getStrategy().vipList = null;
    }

    @Test
    public void vipScreenListsThePlansOfTheServer() throws Exception {
        AccountManager.fetchVipChannel(null);
        waitFor(() -> StrategyManager.getInstance().getStrategy().vipInfos != null);

        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = vip.channelList;
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("1251", vip.vipInfoList.get(vip.selectedChannel).getCode());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
