/*
 * Robolectric tests with native graphics, so the drawn views can be saved as PNG screenshots under
 * target/screens. MoneyStart.begin(120) gives each test a StandInServer, and MoneyStart.end stops
 * it. Each test starts navigation from a bare Activity, whose shadow records the intent instead of
 * launching it. Two tests then build CoinsRechargeActivity from that intent and wait for the
 * server's goods to appear.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.live.recharge.RechargeGoodsView;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.liv.recharge.activity.CoinsRechargeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import router.Router;
import standin.StandInServer;

/**
 * Wallet: the recharge centre, opened by its route as the user centre's coins row does, shows
 * the coins page of the wallet with the stand-in server's coin goods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(120);
    }

    @After
    public void tearDown() throws Exception {
        MoneyStart.end(server);
    }

    @Test
    public void rechargeCentreShowsTheCoinGoods() throws Exception {
        // The bare activity is only a navigation source; its shadow captures the started intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // recharge_type 0 must select the coins page, as getPageType checks below.
        Router.build("/recharge/center").withInt("recharge_type", 0).navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opened nothing", next);
        assertEquals(CoinsRechargeActivity.class.getName(), next.getComponent().getClassName());

        CoinsRechargeActivity centre = Robolectric.buildActivity(CoinsRechargeActivity.class, next).setup().get();
        // The centre's first fragment is expected to be the wallet page.
        WalletFragment page = (WalletFragment) centre.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, page.getPageType());
        RechargeGoodsView goods = (RechargeGoodsView) page.getGoodsView();
        // Goods arrive asynchronously from the server, so waitFor polls until three items are
        // bound; the assertion that follows reports the count if the wait ends early.
        MoneyStart.waitFor(() -> goods.adapterOf().getItemCount() == 3);
        assertEquals(3, goods.adapterOf().getItemCount());
        // Pending main-looper work finishes before the decor view is drawn to the file.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // save writes into this directory, so it is created first.
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(centre.getWindow().getDecorView(), new java.io.File("target/screens/money_wallet.png"));
    }

    /** Short of diamonds, the money exchange dialog's recharge opens the wallet's diamonds page, as the user centre's diamonds row does. */
    @Test
    public void theExchangeDialogsRechargeOpensTheDiamondsPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is shown over the bare activity, so the page opened by its button is recorded
        // by that activity's shadow.
        app.live.recharge.MoneyExchangeDialog exchange = new app.live.recharge.MoneyExchangeDialog(from, 2, "live", 0, null);
        exchange.show();
        exchange.getBinding().actionButton.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("recharge opened no page", next);
        // getIntExtra falls back to 0 (the coins page), so only an explicit 2 passes.
        assertEquals(2, next.getIntExtra("recharge_type", 0));
    }

    /** The user centre's diamonds row opens the exclusive diamonds page: each goods shows its price, in white on the dark card. */
    @Test
    public void exclusiveDiamondsShowTheirPrice() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // recharge_type 2 asks for the diamonds page.
        Router.build("/recharge/center").withInt("recharge_type", 2).navigation(from);
        CoinsRechargeActivity centre = Robolectric.buildActivity(CoinsRechargeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView goods = centre.findViewById(com.lorsavio.meet.R.id.rv_goods);
        // The wait ends when one goods row is laid out, so its price view can be read.
        MoneyStart.waitFor(() -> goods.getChildCount() == 1);
        android.widget.TextView price = goods.getChildAt(0).findViewById(com.lorsavio.meet.R.id.tv_price);
        assertEquals("$4.99", price.getText().toString());
        // The price text must be exactly Color.WHITE.
        assertEquals(android.graphics.Color.WHITE, price.getCurrentTextColor());
        start.StartRun.save(centre.getWindow().getDecorView(), new java.io.File("target/screens/wallet_exclusive_diamonds.png"));
    }
}
