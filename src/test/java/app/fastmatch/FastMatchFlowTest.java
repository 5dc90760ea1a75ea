package app.fastmatch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
        app.home.selectTab("fast_match");
        ShadowLooper.idleMainLooper();
        FastMatchLayout tab = ((FastMatchFragment) app.home.getBinding().tabContainer.getCurrentTabFragment()).getMatchView();
        SignedInHome.await(() -> "120".contentEquals(tab.binding.coinsText.getText()));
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
}
