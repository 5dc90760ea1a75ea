/*
 * Drives ListDialog under Robolectric. open builds the dialog from a PickerConfig and an item list
 * and returns the AlertDialog that shows, and wheelOf digs its NumberPicker out of the window's
 * views. The test confirms a row in one dialog and cancels a second dialog built from the same
 * config. After each step it checks what the two listeners recorded.
 */
package pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import picker.OnItemSelectedListener;
import picker.PickerConfig;

/**
 * The options picker the settings page (language) and the video upload (price) open: the row the
 * user confirms reaches the config's listener, a cancel reaches the cancel listener instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListDialogTest {

    private AlertDialog open(PickerConfig config, List<String> items) {
        ListDialog<String> dialog = new ListDialog<>(config);
        dialog.setItems(items);
        dialog.show();
        // show() registers the dialog with Robolectric's shadow, so the latest dialog is the one
        // just opened; the cast expects ListDialog to build an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static NumberPicker wheelOf(AlertDialog dialog) {
        return findWheel(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first NumberPicker met, or null if the tree holds none.
     */
    private static NumberPicker findWheel(android.view.View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findWheel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theConfirmedRowIsReportedAndACancelIsNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        List<String> cancelled = new ArrayList<>();
        PickerConfig config = new PickerConfig(1);
        config.context = activity;
        // the settings page's language listener implements this name of the select callback
        config.selectListener = (OnItemSelectedListener) picked::add;
        config.cancelListener = v -> cancelled.add("cancel");
        config.confirmText = "confirm";
        config.cancelText = "cancel";

        // Three items give wheel values 0 to 2.
        AlertDialog dialog = open(config, Arrays.asList("English", "Español", "Português"));
        NumberPicker wheel = wheelOf(dialog);
        assertEquals(config.textColorCenter, wheel.getTextColor()); // readable on the wheel's own background
        // The maximum value is the last index, items.size() - 1, here 3 - 1 = 2.
        assertEquals(2, wheel.getMaxValue());
        assertEquals("Português", wheel.getDisplayedValues()[2]);
        // Index 2 is chosen before confirming, so the reported row is 2 and not the default first
        // row.
        wheel.setValue(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The listener may run from a posted message, so the main looper is idled before the lists
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), picked);
        assertTrue(cancelled.isEmpty());

        // The same config, with the same listeners, serves a second dialog with other items.
        AlertDialog second = open(config, Arrays.asList("5 coins", "10 coins"));
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel adds nothing to picked, which still holds only the earlier 2.
        assertEquals(Arrays.asList(2), picked);
        assertEquals(Arrays.asList("cancel"), cancelled);
    }
}
