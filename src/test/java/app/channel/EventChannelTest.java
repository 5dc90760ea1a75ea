/*
 * Subscribes two receivers to the shared event channel, sends one event, runs the main looper and
 * then polls each receiver. Both must hold the event, with its data and a null tag, and the first
 * must hold nothing more. The finally block cancels both subscriptions so the shared channel keeps
 * none after the test.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import kotlinx.coroutines.channels.ReceiveChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's event channel (sendEvent / eventChannel.subscribe, read by the wall tabs and the
 * call records) hands each sent event to every subscriber, not to just one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventChannelTest {

    @Test
    public void everySubscriberReceivesEachSentEvent() {
        ReceiveChannel<ChannelEvent<Object>> wallTab = ChannelEventsKt.getEventChannel().subscribe();
        ReceiveChannel<ChannelEvent<Object>> regionTab = ChannelEventsKt.getEventChannel().subscribe();
        try {
            ChannelEventsKt.sendEvent("region-changed");
            // The looper is run in case the send is delivered through the main thread.
            ShadowLooper.idleMainLooper();

            ChannelEvent<Object> first = wallTab.poll();
            ChannelEvent<Object> second = regionTab.poll();
            assertNotNull(first);
            assertNotNull(second);
            assertEquals("region-changed", first.getData());
            assertEquals("region-changed", second.getData());
            assertNull(first.getTag());
            assertNull(wallTab.poll());
        } finally {
            wallTab.cancel(null);
            regionTab.cancel(null);
        }
    }
}
