package com.pelrito.meet.biz.store.pay.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import app.pay.AnimationState;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.MoneyStart;
import app.live.recharge.RechargeGoodsManager;
import app.live.recharge.RechargeSvipGoodsView;
import com.lorsavio.meet.R;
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
import wallet.WalletFragment;

/**
 * Third-party pay: the exclusive diamonds of the wallet (its route, as the gift panel opens it)
 * are paid through the payment dialog, which lists the stand-in server's channels for them; a
 * third-party channel opens the order's pay page and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TPPDialogActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(120);
    }

    @After
    public void tearDown() throws Exception {
        MoneyStart.end(server);
        RechargeGoodsManager.INSTANCE.setChannelInfo(null);
        RechargeGoodsManager.INSTANCE.getPromotionList().clear();
        AnimationState.stopAnimation(AnimationState.AnimationStateFactory.instance);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void exclusiveGoodsArePaidOnTheChannelsPayPage() throws Exception {
        payOnThePayPage(1); // PayPal
    }

    /** A channel other than PayPal takes the diamonds order, whose answer names its pay page. */
    @Test
    public void exclusiveGoodsArePaidOnAnotherChannelsPayPage() throws Exception {
        payOnThePayPage(2); // Bank card
    }

    /** A failed order whose answer carries no message still closes the loading spinner. */
    @Test
    public void aFailedOrderWithoutAMessageClosesTheLoading() {
        AnimationState state = AnimationState.AnimationStateFactory.instance;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (app.network2.BaseResponseHandler order : new app.network2.BaseResponseHandler[] {
                new app.pay.PayOrderCallback(false, null, null), new app.pay.BillingOrderCallback(false, null, null)}) {
            state.loadingDialog = new app.dialog.LoadingDialogController(from);
            state.loadingDialog.show();
            order.onResponse(new com.pelrito.meet.network.BaseResponse<>(1, null, null, null));
            assertEquals(null, state.loadingDialog);
        }
    }

    /** The sheet's row of the chosen channel (Google Play), reused for PayPal, shows PayPal unselected. */
    @Test
    public void aReusedChannelRowShowsItsOwnChannelsSelection() throws Exception {
        payment.PendingDataStore.Holder.instance.entities.put("reused", new app.pay.entity.PayEntity());
        TPPDialogActivity dialog = Robolectric.buildActivity(TPPDialogActivity.class, new Intent().putExtra("entityId", "reused")).setup().get();
        RecyclerView channels = dialog.getDialogState().tppCallback.channelRecycler;
        MoneyStart.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2);
        app.pay.dialog.ChannelAdapter.ChannelViewHolder row = (app.pay.dialog.ChannelAdapter.ChannelViewHolder) channels.findViewHolderForAdapterPosition(0);
        assertTrue(row.binding.statusView.isSelected());
        channels.getAdapter().onBindViewHolder(row, 1);
        assertFalse(row.binding.statusView.isSelected());
    }

    private void payOnThePayPage(int channel) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build("/recharge/center").withInt("recharge_type", 2).navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        CoinsRechargeActivity centre = Robolectric.buildActivity(CoinsRechargeActivity.class, next).setup().get();
        WalletFragment page = (WalletFragment) centre.getSupportFragmentManager().getFragments().get(0);
        RecyclerView goods = ((RechargeSvipGoodsView) page.getGoodsView()).findViewById(R.id.rv_goods);
        MoneyStart.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent pay = shadowOf(centre).getNextStartedActivity();
        assertNotNull("buying opened no payment dialog", pay);
        assertEquals(TPPDialogActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<TPPDialogActivity> payScreen = Robolectric.buildActivity(TPPDialogActivity.class, pay).setup();
        TPPDialogActivity dialog = payScreen.get();
        RecyclerView channels = dialog.getDialogState().tppCallback.channelRecycler;
        MoneyStart.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        assertEquals(3, channels.getAdapter().getItemCount());
        assertEquals("600", dialog.getDialogState().tppCallback.itemContentText.getText().toString());
        new java.io.File("target/screens").mkdirs();
        java.io.File png = new java.io.File("target/screens/money_tpp.png");
        // as its slide-in and fade-in end (a saved picture has no frame clock to run them)
        dialog.getDialogState().tppCallback.rootView.clearAnimation();
        dialog.getDialogState().tppCallback.bottomView.clearAnimation();
        start.StartRun.save(dialog.getWindow().getDecorView(), png);

        // the channel, then pay: the order is made and its pay page (on the stand-in) opens
        channels.findViewHolderForAdapterPosition(channel).itemView.performClick();
        dialog.getDialogState().tppCallback.payButton.performClick();
        Intent[] opened = new Intent[1];
        MoneyStart.waitFor(() -> (opened[0] = shadowOf(dialog).getNextStartedActivity()) != null);
        assertNotNull("no pay page opened", opened[0]);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals(server.url() + "pay", opened[0].getDataString());
        // back from the page, the order's status is asked and it stays unpaid: the dialog stays
        AnimationState state = AnimationState.AnimationStateFactory.instance;
        payScreen.pause().resume();
        long until = System.currentTimeMillis() + 1500;
        MoneyStart.waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(state.orderCreated && state.countDownTimer != null);
        assertFalse(dialog.isFinishing());
    }
}
