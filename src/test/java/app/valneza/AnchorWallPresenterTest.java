/*
 * Drives AnchorWallPresenter, the avatar image binding and CallCardManager against the server that
 * MoneyStart.serve() starts before each test and MoneyStart.end stops after it. Results come
 * through callbacks run on the main looper. Each test therefore polls with await, which sleeps and
 * drains that looper, and then asserts on values caught in atomic references. The wall tests check
 * that a further page repeating shown anchors ends paging, and that a refreshed page carries
 * served avatar URLs. Static state one test changes, the Retrofit host override, is put back in a
 * finally block so later tests reach the usual server.
 */
package app.valneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.billing.MoneyStart;
import com.pelrito.meet.biz.live.BroadcastLiveStatus;
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;
import com.pelrito.meet.biz.wall.singlewall.Tag;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * The wall: a further page that holds only anchors already shown adds none and ends paging; the
 * anchors' stored avatar paths are turned into the URLs the server serves them at, and a row stops
 * waiting for its URL once it came; an empty call-card list leaves no card counted.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorWallPresenterTest {
    /**
     * Set fresh by startServer for each test and handed back to MoneyStart.end by stopServer.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    /**
     * Polls the condition every 50 ms for at most 10 s, running main-looper tasks due within the
     * next 2 s on each round. On timeout it returns silently and leaves the following assertions
     * to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void firstPageLoadsAndRepeatedAnchorsAreDropped() throws Exception {
        AnchorWallPresenter presenter = new AnchorWallPresenter(new Tag("Popular", "Popular", "All", "All"));
        // Live-status updates are ignored; only the list callbacks matter to these assertions.
        LiveStatusCallback noStatus = (List<BroadcastLiveStatus> list) -> { };

        AtomicReference<ArrayList<?>> page = new AtomicReference<>();
        presenter.loadPage(new SingleWallView.RefreshCallback() {
            @Override public void onEmpty() { }
            @Override public void onListLoaded(ArrayList<?> list) { page.set(list); }
        }, noStatus);
        await(() -> page.get() != null);

        // await only bounds the wait, so this check turns a timeout into a readable message.
        assertNotNull("the first page never came", page.get());
        assertEquals(4, page.get().size());
        assertEquals("20001", ((AnchorPopular) page.get().get(0)).getUserId());
        // Four pending ids, matching the four anchors of the first page.
        assertEquals(4, presenter.getPendingIds().size());

        AtomicBoolean ended = new AtomicBoolean();
        AtomicReference<ArrayList<AnchorPopular>> more = new AtomicReference<>();
        // switchTab(true, ...) asks for a further page. Ending paging may come through
        // onNoMoreData, onRefresh or the no-argument onLoadMore, and all three set ended. Any
        // anchors handed over would land in more.
        presenter.switchTab(true, new SingleWallView.LoadCallback() {
            @Override public void onNoMoreData() { ended.set(true); }
            @Override public void onLoadMore(ArrayList<AnchorPopular> anchors) { more.set(anchors); }
            @Override public void onLoadMore() { onNoMoreData(); }
            // onPopularLoaded is routed into onLoadMore, so a page delivered either way is caught.
            @Override public void onPopularLoaded(ArrayList<?> list) { onLoadMore((ArrayList<AnchorPopular>) list); }
            @Override public void onRefresh() { ended.set(true); }
        }, noStatus);
        await(ended::get);

        assertTrue("the repeated page was not ended", ended.get());
        // more stays null: the repeated page handed over no anchors at all.
        assertEquals(null, more.get());
    }

    @Test
    public void refreshedPageAnchorsGetTheirServedAvatarUrls() throws Exception {
        AnchorWallPresenter presenter = new AnchorWallPresenter(new Tag("Popular", "Popular", "All", "All"));
        AtomicReference<ArrayList<?>> page = new AtomicReference<>();
        SingleWallView.RefreshCallback shown = new SingleWallView.RefreshCallback() {
            @Override public void onEmpty() { }
            @Override public void onListLoaded(ArrayList<?> list) { page.set(list); }
        };
        presenter.loadPage(shown, (List<BroadcastLiveStatus> list) -> { });
        await(() -> page.get() != null);
        // a pull to refresh: this page's avatars are asked for before it is shown
        page.set(null);
        // The earlier page.set(null) makes this await wait for the second delivery instead of
        // passing at once on the first page.
        presenter.loadPage(shown, (List<BroadcastLiveStatus> list) -> { });
        await(() -> page.get() != null);

        assertNotNull("the refreshed page never came", page.get());
        String avatar = ((AnchorPopular) page.get().get(0)).getAvatar();
        // The first anchor, user 20001, must carry a URL ending in its avatar path, not the bare
        // stored path.
        assertTrue("the stored path was not turned into its URL: " + avatar, avatar.endsWith("/media/avatar/20001.png"));
    }

    @Test
    public void aRowsWaitForItsAvatarUrlEndsWhenTheUrlArrives() throws Exception {
        android.widget.ImageView row = new android.widget.ImageView(org.robolectric.RuntimeEnvironment.getApplication());
        // bound twice before its stored path is resolved, as a list row is
        app.image.ImageLoaderKt.bindPlaceholderImage(row, "avatar/20002.png", "_default_female_avatar_blur.png");
        app.image.ImageLoaderKt.bindPlaceholderImage(row, "avatar/20002.png", "_default_female_avatar_blur.png");
        // Waits until the URL cache holds the resolved URL for the path. The looper is then idled
        // once more so the callbacks waiting on that URL run.
        await(() -> app.avatar.AvatarUrlCache.urlCache.get("avatar/20002.png") != null);
        ShadowLooper.idleMainLooper();
        // the row's picture went into the view through Glide: forgotten, so the next App can set Glide's tag id
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        assertFalse("the row's image is still waited for", app.avatar.AvatarUrlCache.fetchedUrls.hasObservers());
    }

    @Test
    public void anEmptyCallCardListClearsTheCount() throws Exception {
        // A separate MockWebServer answers the card request with code 0 and an empty data list;
        // hostOverride points RetrofitProvider at it.
        okhttp3.mockwebserver.MockWebServer cards = new okhttp3.mockwebserver.MockWebServer();
        cards.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":[]}"));
        app.retrofit.RetrofitProvider.hostOverride = cards.url("/").toString();
        try {
            // the last card was spent: the server lists none
            app.callcard.CallCardManager.cardCount = 1;
            app.callcard.CallCardManager.INSTANCE.fetchCallCards();
            await(() -> app.callcard.CallCardManager.cardCount == 0);
            assertEquals(0, app.callcard.CallCardManager.cardCount);
        } finally {
            // Reset before the shutdown so later tests build their clients against the default
            // host again.
            app.retrofit.RetrofitProvider.hostOverride = null;
            cards.shutdown();
        }
    }
}
