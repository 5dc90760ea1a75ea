/*
 * Exercises four recharge entry points against a StandInServer that MoneyStart.begin(120) starts
 * in setUp and MoneyStart.end stops in tearDown. The entry points are the launcher's recharge
 * dialog, the coins panel opened by the anchor wall, the home coin button's channel offer, and a
 * recharge link in a received message. Each test takes the intent the app recorded, builds the
 * target activity from it with Robolectric, and uses MoneyStart.waitFor until the server's goods
 * reach the adapter. The goods helper keeps only StoreGoodsInfo entries from the adapter's mixed
 * item list. A test that changes the shared strategy puts the old value back.
 */
package com.pelrito.meet.biz.recharge.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.billing.MoneyStart;
import app.live.recharge.RechargeDialog;
import app.live.recharge.RechargeGoodsView;
import app.meltaren.RechargePopup;
import app.valneza.AnchorWallPresenter;
import com.pelrito.meet.biz.liv.model.DisplayUserInfo;
import com.pelrito.meet.biz.wall.singlewall.Tag;
import com.pelrito.meet.biz.im.message.HyperLinkMsg;
import com.pelrito.meet.biz.im.provider.HyperLinkMsgProvider;
import com.pelrito.meet.biz.recharge.link.mvp.LinkRechargeDialogActivity;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;
import android.view.ViewGroup;
import app.account.AccountManager;
import app.call.event.SignedInHome;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import dialog.ChannelDialog;
import static org.junit.Assert.assertTrue;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.vip.VipInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;
import store.StoreAdapter;

/**
 * Recharge: the recharge dialog, the coins panel where a call's coins run short and the recharge link's
 * dialog list the coin goods of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeDialogActivityTest {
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
    public void rechargeDialogListsTheGoodsOfTheServer() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the start instead of running it, so the intent is read back from the
        // activity's shadow.
        RechargePopup.launcher.startRechargeActivity(from, "coin_not_enough", "", true);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(RechargeDialogActivity.class.getName(), next.getComponent().getClassName());
        RechargeDialogActivity dialog = Robolectric.buildActivity(RechargeDialogActivity.class, next).setup().get();
        // The adapter is checked first because goods() reads its items directly and cannot take a
        // null adapter.
        MoneyStart.waitFor(() -> dialog.getHolder().getMView().getAdapter() != null && goods(dialog.getHolder().getMView().getAdapter()).size() == 3);

        List<StoreGoodsInfo> goods = goods(dialog.getHolder().getMView().getAdapter());
        assertEquals(3, goods.size());
        // The first code and the third entry's coins show that the goods keep the order the server
        // sent.
        assertEquals("100001", goods.get(0).getCode());
        assertEquals(1200, goods.get(2).getExchangeCoin());
    }

    /** An empty goods answer to a user who isn't VIP, while VIP plans exist, leaves the first plan alone in the list. */
    @Test
    public void emptyGoodsListTheVipPlanAlone() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RechargePopup.launcher.startRechargeActivity(from, "coin_not_enough", "", true);
        RechargeDialogActivity dialog = Robolectric.buildActivity(RechargeDialogActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        MoneyStart.waitFor(() -> dialog.getHolder().getMView().getAdapter() != null && goods(dialog.getHolder().getMView().getAdapter()).size() == 3);
        // The previous plans are kept in a raw ArrayList, whatever their element type, so they can
        // be put back and later tests see the strategy unchanged.
        ArrayList plans = StrategyManager.getInstance().getStrategy().vipList;
        ArrayList<VipInfo> plan = new ArrayList<>();
        plan.add(new VipInfo());
        StrategyManager.getInstance().getStrategy().vipList = plan;
        try {
            // Calling setData with an empty list hands the view an empty goods answer directly.
            // The finally block restores vipList even if setData throws.
            dialog.getHolder().getMView().setData(new ArrayList<>());
        } finally {
            StrategyManager.getInstance().getStrategy().vipList = plans;
        }
        // Compared by equals with the one-element list: the adapter must hold exactly the first
        // plan and no goods.
        assertEquals(plan, dialog.getHolder().getMView().getAdapter().items);
    }

    /** A wall call the coins don't cover (120 against 200 a minute) opens the coins panel, with the server's goods. */
    @Test
    public void lackOfCoinsShowsTheCoinsPanel() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        DisplayUserInfo lia = new DisplayUserInfo();
        lia.setUserId("20001");
        lia.setUnitPrice(200);
        // The price of 200 goes in both as the call's argument and in the user info; the presenter
        // shows its panel as a dialog, which ShadowDialog returns as the latest one.
        new AnchorWallPresenter(new Tag("Popular", "Popular", "All", "All")).showUserInfo("20001", 200, lia);
        RechargeDialog panel = (RechargeDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no coins panel", panel);
        // The first goods view of the panel is the one expected to list the three goods.
        RechargeGoodsView goods = (RechargeGoodsView) panel.getGoodsViews().get(0);
        MoneyStart.waitFor(() -> goods.adapterOf().getItemCount() == 3);
        assertEquals(3, goods.adapterOf().getItemCount());
        ShadowLooper.idleMainLooper();
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(panel.getWindow().getDecorView(), new java.io.File("target/screens/money_coins_panel.png"));
    }

    /**
     * After the guest login the home screen's coin button offers the pay channels once the
     * strategy's channel info has come; cancelling that offer opens the recharge screen.
     */
    @Test
    public void homeCoinOffersTheChannelsAndCancelOpensRecharge() throws Exception {
        // Clears any static account left over, so the home is opened from the login that
        // MoneyStart.guestLogin performs.
        AccountManager.accountInfo = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignedInHome.next(MoneyStart.guestLogin())).setup().get();
        // Clicking before channelInfo is set would not give the ChannelDialog that the next
        // assertion expects.
        MoneyStart.waitFor(() -> StrategyManager.getInstance().getStrategy().channelInfo != null);
        home.getBinding().coinImage.performClick();
        assertTrue("no channel dialog", ShadowDialog.getLatestDialog() instanceof ChannelDialog);
        ChannelDialog offer = (ChannelDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) offer.getWindow().getDecorView().findViewById(android.R.id.content)).findViewsWithText(
                cancel, "Cancel", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RechargeDialogActivity.class.getName(), next.getComponent().getClassName());
        RechargeDialogActivity recharge = Robolectric.buildActivity(RechargeDialogActivity.class, next).setup().get();
        MoneyStart.waitFor(() -> recharge.getHolder().getMView().getAdapter() != null);
        java.io.File png = new java.io.File("target/screens/money_recharge.png");
        // as its slide-in and fade-in end (a saved picture has no frame clock to run them)
        recharge.getHolder().getMView().contentRoot.clearAnimation();
        recharge.getHolder().getMView().bottomPanel.clearAnimation();
        start.StartRun.save(recharge.getWindow().getDecorView(), png);
    }

    /**
     * Kept as a field and filled by findViewsWithText; JUnit makes a new test instance for each
     * test, so the list starts empty every time.
     */
    private final ArrayList<View> cancel = new ArrayList<>();

    /** A recharge link in a message, once the server finds its invitation valid, opens the link's goods. */
    @Test
    public void rechargeLinkOpensItsGoods() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The message body is JSON whose extra is itself a JSON string carrying invitationId
        // inv-1, hence the doubled escaping.
        HyperLinkMsg link = new HyperLinkMsg(("{\"contentType\":\"recharge_link\","
                + "\"extra\":\"{\\\"invitationId\\\":\\\"inv-1\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        Message message = Message.obtain("20001", Conversation.ConversationType.PRIVATE, link);
        message.setSenderUserId("20001");
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        // the tap on the received link, as the conversation's registered provider takes it
        new HyperLinkMsgProvider().onItemClick(null, 0, link, UIMessage.obtain(message));
        // A one-slot array lets the lambda store the intent it polls for; the assignment inside
        // the condition keeps the first non-null intent found.
        Intent[] next = new Intent[1];
        MoneyStart.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("the link opened nothing", next[0]);
        // The link's invitationId travels to the next screen as the sourceId extra.
        assertEquals("inv-1", next[0].getStringExtra("sourceId"));

        LinkRechargeDialogActivity dialog = Robolectric.buildActivity(LinkRechargeDialogActivity.class, next[0]).setup().get();
        // The goods are polled on the link dialog's presenter, where the server's answer lands.
        MoneyStart.waitFor(() -> dialog.holder.presenter.goods.size() == 3);
        assertEquals(3, dialog.holder.presenter.goods.size());
    }

    private static List<StoreGoodsInfo> goods(StoreAdapter adapter) {
        List<StoreGoodsInfo> goods = new ArrayList<>();
        // adapter.items can hold rows other than goods; those are skipped, so a list with no
        // StoreGoodsInfo gives an empty result.
        for (Object item : adapter.items) {
            if (item instanceof StoreGoodsInfo) {
                goods.add((StoreGoodsInfo) item);
            }
        }
        return goods;
    }
}
