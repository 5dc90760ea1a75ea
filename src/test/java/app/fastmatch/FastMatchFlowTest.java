package app.fastmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.account.AccountManager;
import app.call.event.SignedInHome;
import app.chat2.CmdDispatcher;
import org.json.JSONObject;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import com.pelrito.meet.biz.liv.fastmatch.matching.FastMatchingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fast match: the home screen's fast-match tab shows the price and the coins the stand-in answers,
 * and "Free" once the server tells of a free match left;
 * its button opens the matching screen, which matches a partner through the stand-in, shows them
 * and opens the in-call screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FastMatchFlowTest {
    private SignedInHome app;

    @Before
    public void signIn() throws Exception {
        app = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        app.close();
    }

    @Test
    public void theTabsButtonMatchesAPartnerAndOpensTheCall() throws Exception {
        FastMatchLayout tab = matchTab();
        assertEquals("120", tab.binding.coinsText.getText().toString());
        assertEquals("60", tab.binding.unitPriceText.getText().toString());
        // the server tells of a free match left
        CmdDispatcher.DispatcherHolder.instance.handlers.get("flashChatFreeTimes")
                .onEvent("flashChatFreeTimes", "free-1", new JSONObject().put("freeTimes", 1));
        SignedInHome.await(() -> "Free".contentEquals(tab.binding.unitPriceText.getText()));
        assertEquals("Free", tab.binding.unitPriceText.getText().toString());

        SignedInHome.save(app.home, "fast_match_tab");
        tab.binding.priceLayout.performClick();
        Intent matching = SignedInHome.next(app.home);
        assertEquals(FastMatchingActivity.class.getName(), matching.getComponent().getClassName());

        FastMatchingActivity screen = Robolectric.buildActivity(FastMatchingActivity.class, matching).setup().get();
        Intent chat = SignedInHome.next(screen);
        assertEquals(VideoChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Lia", screen.components.b.binding.nicknameText.getText().toString());
        SignedInHome.save(screen, "fast_matching");
    }

    /** A user whose coins are below the match price is shown a partner the server picks, and its dialog offers the store. */
    @Test
    public void aShortBalanceShowsAPartnerAndTheCoinsShortfall() throws Exception {
        FastMatchLayout tab = matchTab();
        // the server tells of the balance spent down to 20 coins, below the price of 60
        CmdDispatcher.DispatcherHolder.instance.handlers.get("availableCoins")
                .onEvent("availableCoins", "coins-1", new JSONObject().put("coins", 20));
        SignedInHome.await(() -> "20".contentEquals(tab.binding.coinsText.getText()));
        tab.binding.priceLayout.performClick();
        FastMatchingActivity screen = Robolectric.buildActivity(FastMatchingActivity.class, SignedInHome.next(app.home)).setup().get();
        // the match shows its partner, and its dialog, a few seconds after the server's answer
        SignedInHome.await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() instanceof app.dialog.ErrorDialog;
        });
        assertEquals(android.view.View.VISIBLE, screen.components.b.binding.userInfoLayout.getVisibility());
        // the dialog's OK opens the store (its first offer: the third-party channels)
        ShadowDialog.getLatestDialog().findViewById(com.lorsavio.meet.R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof dialog.ChannelDialog);
    }

    /** Once the Match tab is gone, coin and free-match news no longer reach its old layout. */
    @Test
    public void aDestroyedTabIsToldNothingMore() throws Exception {
        FastMatchLayout tab = matchTab();
        FastMatchFragment fragment = (FastMatchFragment) app.home.getBinding().tabContainer.getCurrentTabFragment();
        app.home.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        CmdDispatcher.DispatcherHolder.instance.handlers.get("availableCoins")
                .onEvent("availableCoins", "coins-2", new JSONObject().put("coins", 20));
        CmdDispatcher.DispatcherHolder.instance.handlers.get("flashChatFreeTimes")
                .onEvent("flashChatFreeTimes", "free-2", new JSONObject().put("freeTimes", 1));
        SignedInHome.await(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() == 20);
        ShadowLooper.idleMainLooper();
        assertEquals("120", tab.binding.coinsText.getText().toString());
        assertEquals("60", tab.binding.unitPriceText.getText().toString());
    }

    /** The home screen's Match tab, once it shows the balance of 120 coins. */
    private FastMatchLayout matchTab() throws Exception {
        app.home.selectTab("fast_match");
        ShadowLooper.idleMainLooper();
        FastMatchLayout tab = ((FastMatchFragment) app.home.getBinding().tabContainer.getCurrentTabFragment()).getMatchView();
        SignedInHome.await(() -> "120".contentEquals(tab.binding.coinsText.getText()));
        return tab;
    }
}
