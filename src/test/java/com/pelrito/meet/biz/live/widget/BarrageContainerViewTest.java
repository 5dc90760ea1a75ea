/*
 * Checks how BarrageContainerView hands gift messages to its BarrageItemView children. gift wraps
 * one message from user u1 with a combo id, a previous count and an amount. roomBarrage attaches a
 * container with a chosen number of items to a fresh activity. Each test enqueues packages, idles
 * the main looper so any posted work runs, then reads the items' playing tags and the container's
 * waiting list.
 */
package com.pelrito.meet.biz.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.callback.BarrageItemView;
import com.pelrito.meet.biz.live.LiveRoomGiftMsg;
import com.pelrito.meet.biz.live.LiveRoomGiftMsgContent;
import com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg;

/** Gift messages of a live room play as combos in the room's barrage items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BarrageContainerViewTest {

    @Before
    public void setUp() {
        // Filled with the Robolectric application before each test, so code that reads the static
        // AppContextHolder.context finds a context.
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    private static LiveRoomGiftMsgPkg gift(String comboId, long lastCount, int amount) {
        LiveRoomGiftMsgContent content = new LiveRoomGiftMsgContent();
        content.setComboId(comboId);
        content.setLastCount(lastCount);
        content.setAmount(amount);
        LiveRoomGiftMsg msg = new LiveRoomGiftMsg();
        // Every gift comes from the same sender, so only the combo id tells two messages apart.
        msg.setFromUserId("u1");
        msg.setContentObj(content);
        LiveRoomGiftMsgPkg pkg = new LiveRoomGiftMsgPkg();
        pkg.setMessage(Collections.singletonList(msg));
        return pkg;
    }

    private BarrageContainerView roomBarrage(int items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarrageContainerView barrage = new BarrageContainerView(activity, null);
        // Each added item is one slot a combo can play in; with a single item, a second combo has
        // nowhere to go but the waiting list.
        for (int i = 0; i < items; i++) barrage.addItemView(new BarrageItemView(activity));
        activity.setContentView(barrage);
        return barrage;
    }

    @Test
    public void aGiftMessagePlaysInAFreeItem() {
        BarrageContainerView barrage = roomBarrage(1);

        // lastCount 2 and amount 3: the item's count should end at 2 + 3 = 5, which the tag holds
        // in offsetY.
        barrage.enqueue(gift("combo-1", 2, 3));
        shadowOf(Looper.getMainLooper()).idle();

        BarrageItemView item = barrage.getItemViews().get(0);
        assertEquals("combo-1", item.getPlayingTag().text);
        assertEquals(View.VISIBLE, item.getVisibility());
        // counts from the number shown before up to that plus the gifts just sent
        assertEquals(5, item.getPlayingTag().offsetY);
        // The one item was free, so nothing was queued.
        assertEquals(0, barrage.getWaitingList().size());
    }

    @Test
    public void aSecondComboWaitsWhileNoItemIsFree() {
        BarrageContainerView barrage = roomBarrage(1);

        barrage.enqueue(gift("combo-1", 0, 1));
        barrage.enqueue(gift("combo-2", 0, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("combo-1", barrage.getItemViews().get(0).getPlayingTag().text);
        // The first combo keeps the only item, and the second stays queued in arrival order.
        assertEquals(1, barrage.getWaitingList().size());
        assertEquals("combo-2", barrage.getWaitingList().get(0).getComboId());
    }

    @Test
    public void aMessageWithoutComboIsNotShown() {
        BarrageContainerView barrage = roomBarrage(1);

        barrage.enqueue(gift(null, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();

        // A null combo id leaves the item with no playing tag at all, not a tag with empty text.
        assertNull(barrage.getItemViews().get(0).getPlayingTag());
    }
}
