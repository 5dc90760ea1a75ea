/*
 * Opens LiveRoomListActivity while the default Retrofit client answers every request with "block
 * live", waits for ChangeRoomDataManager's private loading flag to clear, and checks that the
 * pager has no pages and the activity stays open. loading reads that flag by reflection from the
 * INSTANCE singleton, the same object LiveStart.stop resets after each test.
 */
package com.pelrito.meet.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.changeroom.ChangeRoomDataManager;
import app.retrofit.RetrofitProvider;
import okhttp3.Request;
import standin.StandInServer;

/**
 * The room list asks for its rooms through the main client, whose first interceptor
 * (BlockLiveInterceptor, the app's own switch) answers every request "block live": the list
 * opens, its request ends, and it shows no room page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveStart.signIn();
    }

    @After
    public void tearDown() throws Exception {
        LiveStart.stop(server);
    }

    @Test
    public void theBlockedListOpensWithNoRoom() throws Exception {
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class).setup().get();
        // A direct call through the same client proves the block is in place before the list's own
        // result is judged.
        assertEquals("block live", RetrofitProvider.getDefaultRetrofit().callFactory()
                .newCall(new Request.Builder().url(server.url()).build()).execute().body().string());

        // waitFor stops as soon as loading is false or after 10 s; the assert after it tells the
        // two cases apart.
        LiveStart.waitFor(() -> !loading());
        assertFalse("the room request never ended", loading());
        // Both the adapter's count and the pager's child views must be zero, so no room page was
        // made.
        assertEquals(0, list.binding.pager.getAdapter().getCount());
        assertEquals(0, list.binding.pager.getChildCount());
        assertFalse(list.isFinishing());
    }

    private static boolean loading() {
        try {
            java.lang.reflect.Field loading = ChangeRoomDataManager.class.getDeclaredField("loading");
            loading.setAccessible(true);
            return loading.getBoolean(ChangeRoomDataManager.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
