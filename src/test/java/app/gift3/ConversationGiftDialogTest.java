package app.gift3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.billing.MoneyStart.waitFor;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.account.AccountManager;
import app.billing.MoneyStart;
import app.call.event.CallEvents;
import app.live.recharge.RechargeDialog;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.VideoChatMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * A gift from a chat: the peer asks for a gift, the user taps send in the conversation's gift
 * panel; the server charges its price and the balance it answers becomes the account's, and the
 * gift's effect shows. A gift the balance can't pay opens the recharge dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ConversationGiftDialogTest {
    private StandInServer server;
    private ConversationGiftDialog panel;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(0);
    }

    @After
    public void tearDown() throws Exception {
        MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        app.gift2.GiftModel.normalGifts = null;
    }

    private void openChatPanelWithAsk(int coins) {
        UserInfo user = AccountManager.accountInfo.getUserInfo();
        user.setGender(1);
        user.setAvailableCoins(coins);
        // the start-up's resource task points the app's pictures at its assets
        app.imageload.DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new ConversationGiftDialog();
        Bundle args = new Bundle();
        args.putString("targetId", "20001");
        args.putString("title", "Lia");
        panel.setArguments(args);
        panel.show(chat.getSupportFragmentManager(), "gift");
        ShadowLooper.idleMainLooper();
        // the peer asks for a rose (the chat message the socket hands on)
        CallEvents.chatSubject.accept(new VideoChatMessage(new org.json.JSONObject(java.util.Map.of(
                "fromUserId", "20001",
                "content", "{\"code\":\"rose\",\"uuid\":\"ask-1\",\"coinPrice\":10,\"name\":\"Rose\"}"))));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.binding.header.actionButton.getVisibility());
        panel.binding.header.actionButton.performClick();
    }

    @Test
    public void sendingAnAskedGiftChargesTheAccountAndShowsTheGift() throws Exception {
        openChatPanelWithAsk(120);
        assertEquals(View.VISIBLE, panel.binding.floatGiftContainer.imgFloatGift.getVisibility());
        waitFor(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() == 110);
        assertEquals(110, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
    }

    @Test
    public void theChatsGiftPanelShowsItsPageOfGifts() throws Exception {
        // the start's data task: the strings tables and pictures of the unpacked archive
        new app.imageload.BackgroundTask(0, org.robolectric.RuntimeEnvironment.getApplication(), null).run();
        waitFor(() -> !app.strings.StringsLoader.fallbackStrings.isEmpty());
        // gifts of codes the served data lacks, each with its picture by name
        StandInServer served = server;
        server.getServer().setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                return !request.getPath().endsWith("doc_minimum_group/get") ? served.dispatch(request) : new okhttp3.mockwebserver.MockResponse().setBody("{\"code\":0,\"data\":["
                        + java.util.stream.Stream.of("xiong", "meigui", "huangguan", "jiezi", "feiji", "youlun", "xiangshui", "shuijingxie")
                        .map(c -> "{\"code\":\"" + c + "\",\"coinPrice\":10,\"name\":\"" + c + "\"}").collect(java.util.stream.Collectors.joining(",")) + "]}");
            }
        });
        // a chat opened as the app opens one; it loads the gifts the peer supports
        com.pelrito.meet.biz.strategy.StrategyManager.getInstance().getStrategy();
        io.rong.imlib.RongIMClient.getInstance().connect("10001", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        io.rong.imkit.RongIM.getInstance().startPrivateChat(host, "20005", "Zoe");
        com.pelrito.meet.biz.im.conversation.ConversationActivity chat = Robolectric.buildActivity(
                com.pelrito.meet.biz.im.conversation.ConversationActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> app.gift2.GiftModel.normalGifts != null);
        // the gift button opens the panel, which is measured with its pages
        app.databinding.LiveBaseBinding binding = chat.getPresenter().view.binding;
        binding.progressLayout.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, binding.layerBinding.getRoot().getVisibility());
        assertEquals(1, binding.layerBinding.banner.getRealCount());
        assertTrue(binding.layerBinding.banner.getHeight() > 0);
        // below the pages, the coins row with its recharge button
        assertTrue(binding.layerBinding.btnAction.getHeight() > 0);
        for (int tile : new int[] {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8}) {
            assertNotNull(((android.widget.ImageView) binding.layerBinding.banner.findViewById(tile)).getDrawable());
        }
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        start.StartRun.save(chat.getWindow().getDecorView(), new java.io.File("target/screens/gift_panel_chat.png"));
    }

    /** A chat's gifts are in when the step after their loading runs (it shows them). */
    @Test
    public void theGiftsAreInWhenTheStepAfterTheirLoadingRuns() throws Exception {
        app.gift2.GiftModel.normalGifts = null;
        java.util.List<Integer> counts = new java.util.concurrent.CopyOnWriteArrayList<>();
        app.gift2.GiftModel.INSTANCE.updateUserSupportGiftList("20005", () -> {
            counts.add(app.gift2.GiftModel.INSTANCE.getAllGifts().size());
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> !counts.isEmpty());
        assertEquals(java.util.List.of(3), counts);
    }

    @Test
    public void aGiftBeyondTheBalanceOpensRecharge() throws Exception {
        openChatPanelWithAsk(5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        assertEquals(5, AccountManager.accountInfo.getUserInfo().getAvailableCoins());
    }
}
