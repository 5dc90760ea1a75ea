package app.billing;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.retrofit.RetrofitProvider;
import app.store.StoreGoodsAdapter;
import app.store.StoreLayout;
import com.android.billingclient.api.Purchase;
import com.lorsavio.meet.R;
import com.pelrito.meet.base.BaseFragmentActivity;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.store.mvp.StoreActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import playbilling.UnpaidBillingClient;
import standin.StandInServer;

/**
 * Buying coins: the store lists the stand-in server's goods and a purchase ends unpaid, since no
 * store answers here; a purchase that a test hands in, for an order the server has marked paid,
 * is checked by the server, consumed and credited to the coin balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    /** The billing manager's host, as HomeActivity is in the app. */
    public static class Host extends BaseFragmentActivity {
    }

    private StandInServer server;
    private BillingManager billing;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        UserInfo user = new UserInfo("10001", 2, 24, 1, "US", "Mia", "", "", "", false);
        user.setAvailableCoins(120);
        AccountInfo account = new AccountInfo();
        account.setUserInfo(user);
        account.setToken("standin-token");
        AccountManager.accountInfo = account;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        billing = new BillingManager(host);
        GooglePayManager pay = GooglePayManager.InstanceHolder.instance;
        pay.setBillingHelper(billing);
        billing.callback = pay;
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
        AccountManager.accountInfo = null;
    }

    @Test
    public void storeListsGoodsAndPurchaseEndsUnpaid() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.store_recycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        StoreGoodsAdapter goods = (StoreGoodsAdapter) list.getAdapter();
        assertEquals("100001", goods.goods.get(0).getCode());

        StoreLayout layout = (StoreLayout) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        layout.presenter.onGoodsClicked(goods.goods.get(1));
        waitFor(() -> "sku_detail_error".equals(PurchaseReporter.getInstance().purchaseLog.getEvent()));

        assertEquals("sku_detail_error", PurchaseReporter.getInstance().purchaseLog.getEvent());
        assertEquals(120, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
    }

    @Test
    public void paidPurchaseIsCredited() throws Exception {
        server.setOrderStatus("order-1", 2);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorsavio.meet\","
                + "\"productId\":\"100002\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\","
                + "\"obfuscatedAccountId\":\"order-1\",\"obfuscatedProfileId\":\"trace-1\",\"acknowledged\":false}", "");
        ((UnpaidBillingClient) billing.getBillingClient()).deliverPurchaseForTest(purchase);

        // the balance is fetched again only once the purchase is consumed; the server has credited
        // exchangeCoin 550 and extraCoin 50 of goods 100002 to the 120 coins
        waitFor(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() == 720);
        assertEquals(720, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
