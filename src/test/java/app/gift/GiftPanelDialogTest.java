/*
 * Drives GiftPanelDialog against the StandInServer from MoneyStart.begin(0). setUp shows the panel
 * for channel live_20001 and receiver 20001, then waits until the fetched balance is 500 and the
 * first tab holds three gifts. The tests read the gifts through gifts(), send them, and check the
 * static DiamondAccountRepository.availableDiamonds, the combo layout and the pending batch list.
 * tearDown resets the balance to 0, so the next setUp's wait for 500 cannot pass on a value left
 * over from an earlier test.
 */
package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.account.AccountManager;
import app.billing.MoneyStart;
import app.live.LiveRoomEvents;
import app.live.recharge.DiamondAccountRepository;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import lucky.LuckyInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * The live room's gift panel: it lists the stand-in server's tabs and gifts; sending one takes its
 * price off the diamond balance the panel fetched, plays the panel's effect and sends the batch;
 * a lucky gift's wins come back as lucky results.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GiftPanelDialogTest {
    private StandInServer server;
    private GiftPanelDialog panel;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(0);
        AccountManager.accountInfo.getUserInfo().setGender(1);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new GiftPanelDialog(room, true);
        panel.setChannelId("live_20001");
        panel.setReceiverId("20001");
        panel.show();
        // Both conditions must hold, because the balance and the gift list arrive separately and
        // the tests index straight into the list.
        waitFor(() -> DiamondAccountRepository.availableDiamonds == 500 && gifts().size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        DiamondAccountRepository.availableDiamonds = 0;
    }

    /**
     * Returns an empty list until the page adapter and the first tab's page exist, so setUp's
     * waitFor can poll it without throwing; after that it returns the first tab's gifts.
     */
    private List<GiftItemBean> gifts() {
        GiftPanelAdapter pages = panel.pageAdapter;
        if (pages == null || pages.pageAdapters.get(panel.getTabs().get(0).getName()) == null) {
            return java.util.Collections.emptyList();
        }
        List<GiftItemBean> list = pages.pageAdapters.get(panel.getTabs().get(0).getName()).gifts;
        return list != null ? list : java.util.Collections.emptyList();
    }

    @Test
    public void sendingAGiftChargesDiamondsAndPlaysTheEffect() throws Exception {
        // The rose is the first gift and costs 10 here, so the balance goes from 500 to 490.
        GiftItemBean rose = gifts().get(0);
        assertEquals("rose", rose.getGiftCode());
        panel.sendGift(rose);
        assertEquals(490, DiamondAccountRepository.availableDiamonds);
        assertEquals(android.view.View.VISIBLE, panel.binding.comboLayout.getVisibility());
        // One send makes one pending batch; the batch goes out after a delay, so it is still
        // queued at this point.
        assertEquals(1, panel.getPendingGifts().size());
    }

    @Test
    public void aGiftSentAgainAfterRunningShortIsQueued() throws Exception {
        GiftItemBean rose = gifts().get(0);
        panel.sendGift(rose);
        // the balance runs short: the combo ends, and the batch goes out 1.6 s after the tap
        DiamondAccountRepository.availableDiamonds = 5;
        panel.sendGift(rose);
        // Each waitFor round moves the looper clock 50 ms, so the batch timer fires and the
        // pending list empties.
        waitFor(() -> panel.getPendingGifts().isEmpty());
        // recharged, the user sends the same gift again
        DiamondAccountRepository.availableDiamonds = 490;
        // With 490 available again, the rose is accepted and starts a new batch, which counts as
        // one pending entry.
        panel.sendGift(rose);
        assertEquals(1, panel.getPendingGifts().size());
    }

    @Test
    public void thePanelReopensAfterATappedSend() throws Exception {
        // the first gift shows selected: the user taps its send (the combo overlay is placed on the tile), and the panel closes
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) panel.binding.viewPager.getChildAt(0);
        ((GiftListAdapter.GiftItemViewHolder) grid.findViewHolderForAdapterPosition(0)).getBinding().gift1.getBinding().selectedView.performClick();
        // A tap on the tile's send charges the same 10 diamonds that sendGift does.
        assertEquals(490, DiamondAccountRepository.availableDiamonds);
        assertTrue(!panel.isShowing());
        // the room shows the same panel again: it is measured and laid out
        panel.show();
        // Lets the re-shown dialog run its layout pass, so the root's height is checked after
        // measurement.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(panel.isShowing());
        assertTrue(panel.binding.root.getHeight() > 0);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        start.StartRun.save(panel.getWindow().getDecorView(), new java.io.File("target/screens/gift_panel_live.png"));
    }

    @Test
    public void aLuckyGiftBringsItsWins() throws Exception {
        List<LuckyInfo> wins = new CopyOnWriteArrayList<>();
        Disposable watch = LiveRoomEvents.luckyGiftEvent.subscribe(wins::add);
        // The third gift; in the server's list it has type 1, the lucky kind.
        GiftItemBean lucky = gifts().get(2);
        assertEquals(1, lucky.getType());
        panel.sendGift(lucky);
        // The lucky gift costs 20, so the balance goes from 500 to 480.
        assertEquals(480, DiamondAccountRepository.availableDiamonds);
        waitFor(() -> !wins.isEmpty());
        watch.dispose();
        assertEquals(Integer.valueOf(10), wins.get(0).win.getWinNumber());
        // The win of 10 arrives only as a lucky result: the balance is still 480 after it comes.
        assertEquals(480, DiamondAccountRepository.availableDiamonds);
    }

    /**
     * Polls done every 50 ms for at most 10 s of wall time and returns quietly on timeout, so the
     * caller's next assertion reports the failure. Each round also moves the main looper's clock
     * 50 ms, so timed posts fire: the 1.6 s batch delay takes about 32 rounds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // the panel sends its batch 1.6 s after a tap: the main looper's clock moves on with the wait
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
