/*
 * Builds a GameGlobalNoticeContainerView on a bare Activity under a plain Application, gives it
 * one GameNoticeItemView through getViews, and checks how joinPlayQueue and show use the message
 * queue and the playState counter. With two notices and one item, the first plays and the second
 * waits; with playState at 1 and an empty queue, show must drop it to 0 and leave the item idle.
 */
package com.pelrito.meet.biz.live.game.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.live.notice.GameNoticeItemView;
import com.pelrito.meet.biz.live.LiveOnGameFloatMessage;

/** A game room's win notices play one at a time in the room's notice items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameGlobalNoticeContainerViewTest {

    @Before
    public void setUp() {
        // AppContextHolder.context is set by hand because @Config swaps in a plain Application, so
        // the app's own start code never sets it.
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    private static LiveOnGameFloatMessage notice(String channelId) {
        LiveOnGameFloatMessage message = new LiveOnGameFloatMessage();
        message.setChannelId(channelId);
        // Both notices share a sender id; only the channel id tells them apart in the asserts.
        message.setFromUserId("u1");
        return message;
    }

    @Test
    public void aQueuedNoticePlaysInAFreeItemAndTheNextWaits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameGlobalNoticeContainerView container =
                new GameGlobalNoticeContainerView(activity, Robolectric.buildAttributeSet().build());
        GameNoticeItemView item = new GameNoticeItemView(activity);
        container.addView(item);
        // The item is both a child view and an entry in getViews; the second test skips addView,
        // so playing depends on getViews alone.
        container.getViews().add(item);
        activity.setContentView(container);

        container.joinPlayQueue(notice("room-1"));
        container.joinPlayQueue(notice("room-2"));
        // Idling the main looper runs the posted play step before the asserts read the item.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("room-1", item.getPlayingTag().getChannelId());
        assertEquals(View.VISIBLE, item.getVisibility());
        // room-2 stays queued because the only item is busy, and playState 1 marks one notice
        // playing.
        assertEquals(1, container.getMessageQueue().size());
        assertEquals(1, container.getPlayState().get());
    }

    @Test
    public void anEmptyQueueStopsPlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameGlobalNoticeContainerView container =
                new GameGlobalNoticeContainerView(activity, Robolectric.buildAttributeSet().build());
        GameNoticeItemView item = new GameNoticeItemView(activity);
        container.getViews().add(item);
        activity.setContentView(container);
        // playState starts at 1 as though a notice were playing, so show runs with an empty queue.
        container.getPlayState().set(1);

        container.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(item.getPlayingTag());
        // With nothing to take from the queue, the item gets no tag and playState returns to 0.
        assertEquals(0, container.getPlayState().get());
    }
}
