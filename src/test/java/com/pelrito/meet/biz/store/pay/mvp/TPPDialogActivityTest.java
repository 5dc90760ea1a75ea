package com.pelrito.meet.biz.store.pay.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.retrofit.RetrofitProvider;
import app.store3.GoodsRepository;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.strategy.StrategyManager;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import pay.TppPayment;
import standin.StandInServer;

/**
 * Third-party pay: with more pay channels than Google Play on offer, buying goods opens the
 * payment dialog, which lists the stand-in server's channels for those goods.
 */
@RunWith(RobolectricTestRunner.class)
public class TPPDialogActivityTest {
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
        StrategyManager.getInstance().getStrategy().channelInfo = null;
    }

    @Test
    public void buyingOpensTheChannelsOfTheServer() throws Exception {
        GoodsRepository.Companion.loadChannelInfo();
        waitFor(() -> StrategyManager.getInstance().getStrategy().channelInfo != null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StoreGoodsInfo goods = new StoreGoodsInfo();
        goods.setCode("100002");
        goods.setPrice(4.99);
        goods.setExchangeCoin(550);
        TppPayment.startPayment(from, goods, "");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("buying opened no payment dialog", next);
        assertEquals(TPPDialogActivity.class.getName(), next.getComponent().getClassName());

        TPPDialogActivity dialog = Robolectric.buildActivity(TPPDialogActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, dialog.getDialogState().tppCallback.channelRecycler.getAdapter().getItemCount());
        assertEquals("550", dialog.getDialogState().tppCallback.itemContentText.getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
