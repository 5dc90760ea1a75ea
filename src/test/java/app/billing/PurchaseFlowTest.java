/*
 * Opens the home screen first, so that the pay manager gets its billing manager and the strategy
 * its channel info, then opens the store over them. The first test clicks the second goods, builds
 * the payment dialog from the intent the store started, picks the first channel and pays, then
 * waits for the purchase log's error event. The second test waits until the app's own requests
 * stop, marks an order on the server, hands a matching purchase to the billing client and waits
 * for the 720-coin balance. tearDown undoes the screens and the shared managers.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.store.StoreGoodsAdapter;
import app.store.StoreLayout;
import com.android.billingclient.api.Purchase;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.store.mvp.StoreActivity;
import static org.robolectric.Shadows.shadowOf;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import playbilling.UnpaidBillingClient;
import standin.StandInServer;

/**
 * Buying coins: the home screen links the pay manager to a billing manager; the store lists the
 * stand-in server's goods and a purchase, paid with Google Play in the payment dialog, ends
 * unpaid, since no store answers here; a purchase
 * that a test hands in, for an order the server has marked paid, is checked by the server,
 * consumed and credited to the coin balance that the open store shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseFlowTest {
    private StandInServer server;
    private BillingManager billing;
    /**
     * The controller is kept so tearDown can take the store through pause, stop and destroy.
     */
    private ActivityController<StoreActivity> storeScreen;
    private StoreActivity store;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(120);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The billing manager is read only after the home screen has set it; without the wait it
        // could still be null.
        MoneyStart.waitFor(() -> GooglePayManager.getInstance().getBillingHelper() != null
                && StrategyManager.getInstance().getStrategy().channelInfo != null);
        billing = GooglePayManager.getInstance().getBillingHelper();
        storeScreen = Robolectric.buildActivity(StoreActivity.class).setup();
        store = storeScreen.get();
    }

    @After
    public void tearDown() throws Exception {
        storeScreen.pause().stop().destroy();
        // The pay manager is a shared instance, so its billing manager is removed before the next
        // test builds its own.
        GooglePayManager.getInstance().setBillingHelper(null);
        MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void storeListsGoodsAndPurchaseEndsUnpaid() throws Exception {
        RecyclerView list = store.findViewById(R.id.store_recycleview);
        MoneyStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        StoreGoodsAdapter goods = (StoreGoodsAdapter) list.getAdapter();
        assertEquals("100001", goods.goods.get(0).getCode());

        storeLayout().presenter.onGoodsClicked(goods.goods.get(1));
        // the strategy offers pay channels: the payment dialog opens, where Google Play is paid with
        TPPDialogActivity pay = Robolectric.buildActivity(TPPDialogActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        RecyclerView channels = pay.getDialogState().tppCallback.channelRecycler;
        MoneyStart.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is laid out, so it is measured and laid
        // out by hand before a holder is looked up.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1920);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        pay.getDialogState().tppCallback.payButton.performClick();
        // The purchase log's event marks the end of the attempt; here no store answers the goods'
        // details.
        MoneyStart.waitFor(() -> "sku_detail_error".equals(PurchaseReporter.getInstance().purchaseLog.getEvent()));

        assertEquals("sku_detail_error", PurchaseReporter.getInstance().purchaseLog.getEvent());
        // the order's loading dialog closes; the balance stays
        assertFalse(GooglePayManager.getInstance().getLoadingDialog().getDialog().isShowing());
        // The balance from begin, 120, is unchanged both on the account and in the store's text.
        assertEquals(120, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
        assertEquals("120", storeLayout().coinsText.getText().toString());
    }

    @Test
    public void paidPurchaseIsCredited() throws Exception {
        // the home and store screens' own requests answered first: a balance answer from before the credit
        // that lands after it would set the old balance back
        for (int asked = -1; asked != server.getServer().getRequestCount(); ) {
            // Polls the request count every 700 ms until two readings match, meaning no request
            // arrived in between. asked starts at -1, so at least one reading is always taken.
            asked = server.getServer().getRequestCount();
            Thread.sleep(700);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        server.setOrderStatus("order-1", 2);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorsavio.meet\","
                + "\"productId\":\"100002\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\","
                + "\"obfuscatedAccountId\":\"order-1\",\"obfuscatedProfileId\":\"trace-1\",\"acknowledged\":false}", "");
        ((UnpaidBillingClient) billing.getBillingClient()).deliverPurchaseForTest(purchase);

        // the balance is fetched again only once the purchase is consumed; the server has credited
        // exchangeCoin 550 and extraCoin 50 of goods 100002 to the 120 coins (the account may take it
        // from the user details' answer before the balance answer reaches the store)
        MoneyStart.waitFor(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() == 720
                && "720".equals(storeLayout().coinsText.getText().toString()));
        // 120 + 550 + 50 = 720. Both the account and the store's text must show it, since either
        // may update first.
        assertEquals(720, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
        assertEquals("720", storeLayout().coinsText.getText().toString());
    }

    private StoreLayout storeLayout() {
        // The store's layout is the first child of the activity's content frame.
        return (StoreLayout) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
    }
}
