package com.pelrito.meet.biz.recharge.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.retrofit.RetrofitProvider;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;
import store.StoreAdapter;

/**
 * Recharge: the recharge dialog, opened where coins run short, lists the coin goods of the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogActivityTest {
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
    }

    @Test
    public void rechargeDialogListsTheGoodsOfTheServer() throws Exception {
        RechargeDialogActivity dialog = Robolectric.buildActivity(RechargeDialogActivity.class).setup().get();
        waitFor(() -> dialog.getHolder().getMView().getAdapter() != null && goods(dialog.getHolder().getMView().getAdapter()).size() == 3);

        StoreAdapter adapter = dialog.getHolder().getMView().getAdapter();
        assertNotNull("the dialog lists no goods", adapter);
        List<StoreGoodsInfo> goods = goods(adapter);
        assertEquals(3, goods.size());
        assertEquals("100001", goods.get(0).getCode());
        assertEquals(1200, goods.get(2).getExchangeCoin());
    }

    private static List<StoreGoodsInfo> goods(StoreAdapter adapter) {
        List<StoreGoodsInfo> goods = new ArrayList<>();
        for (Object item : adapter.items) {
            if (item instanceof StoreGoodsInfo) {
                goods.add((StoreGoodsInfo) item);
            }
        }
        return goods;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
