/*
 * Checks GiftCountPopup's count choice: showCounts builds one row per count inside the ll_count
 * container, and a click on a row hands that row's count to the listener set with setListener. The
 * second test shows that a null list replaces an earlier list with a single row worth 1.
 */
package app.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The gift panel's batch count choice: the tapped count reaches the send side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftCountPopupTest {

    /**
     * Reads the rows from the popup's content view by id, so both tests see the rows as they were
     * built.
     */
    private LinearLayout rows(GiftCountPopup popup) {
        return (LinearLayout) popup.getContentView().findViewById(com.lorsavio.meet.R.id.ll_count);
    }

    @Test
    public void tappingACountHandsItToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftCountPopup popup = new GiftCountPopup(activity);
        ArrayList<Integer> chosen = new ArrayList<>();
        // chosen::add records every count the listener receives, in order.
        popup.setListener(chosen::add);
        popup.showCounts(Arrays.asList(1, 10, 99));

        LinearLayout rows = rows(popup);
        assertEquals(3, rows.getChildCount());
        assertEquals("10", ((TextView) rows.getChildAt(1)).getText().toString());
        // The third row holds 99, so after the click the recorded list is exactly [99].
        rows.getChildAt(2).performClick();
        assertEquals(Arrays.asList(99), chosen);
    }

    @Test
    public void withoutCountsOnlyOneGiftCanBeChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftCountPopup popup = new GiftCountPopup(activity);
        ArrayList<Integer> chosen = new ArrayList<>();
        popup.setListener(chosen::add);
        popup.showCounts(Arrays.asList(5));
        // This replaces the earlier [5]: afterwards there is one row, and its click gives 1, not
        // 5.
        popup.showCounts(null);

        LinearLayout rows = rows(popup);
        assertEquals(1, rows.getChildCount());
        View only = rows.getChildAt(0);
        only.performClick();
        assertEquals(Arrays.asList(1), chosen);
    }
}
