/*
 * Puts a pending gift request on a fresh send manager and runs the combo end callback's delay
 * handler. A combo that is still on is queued once, with its count and amount merged, and a send
 * is scheduled; a combo already off is dropped. Either way the pending request is cleared.
 */
package app.changeroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrito.meet.biz.live.SendGiftReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The end of a gift combo: the taps still counting are folded into one queued send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComboEndCallbackTest {

    @Test
    public void aRunningComboIsQueuedWithItsTapsFoldedIn() {
        GiftSendManager manager = new GiftSendManager();
        SendGiftReq req = new SendGiftReq();
        req.setComboState(true);
        req.setLastCount(5L);
        req.setAmount(3L);
        manager.pendingRequest = req;

        new ComboEndCallback(manager).onDelay();

        assertEquals(1, manager.sendQueue.size());
        SendGiftReq queued = manager.sendQueue.get(0);
        assertFalse(queued.getComboState());
        // The last count 5 plus the amount 3 gives 8, and the amount is then 0.
        assertEquals(8L, queued.getLastCount());
        assertEquals(0L, queued.getAmount());
        assertTrue(manager.sendScheduled);
        assertNull(manager.pendingRequest);
    }

    @Test
    public void aFinishedComboSendsNothing() {
        GiftSendManager manager = new GiftSendManager();
        SendGiftReq req = new SendGiftReq();
        req.setComboState(false);
        req.setAmount(3L);
        manager.pendingRequest = req;

        new ComboEndCallback(manager).onDelay();

        assertTrue(manager.sendQueue.isEmpty());
        // Nothing was queued, so no send is scheduled.
        assertFalse(manager.sendScheduled);
        assertNull(manager.pendingRequest);
    }
}
