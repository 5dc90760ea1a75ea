/*
 * Shows a ConfirmDialog in a resumed FragmentActivity, with arguments for its title, content and
 * button texts and a callback that counts confirms and cancels, then reads the bound views. The
 * first test checks the texts, that the middle button is hidden and that one confirm click reports
 * exactly once. The second passes no cancel text and checks that the cancel button is hidden while
 * a touch outside still cancels.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsavio.meet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The confirm dialog shows the texts it is given and reports which button was pressed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest {
    /**
     * JUnit makes a new instance for each test, so both counters start at zero in every test.
     */
    private int confirms;
    private int cancels;

    private ConfirmDialog show(String cancelText) {
        // the context the app keeps at start, read when the dialog sizes itself
        app.common.AppContextHolder.context = org.robolectric.RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        activity.setTheme(R.style.AppTheme);
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", "Attention");
        args.putString("content", "Delete this account?");
        args.putString("confirm_button_text", "Delete");
        // The key must stay spelled as written here; the second test passes null under it to hide
        // the cancel button.
        args.putString("concel_button_text", cancelText);
        dialog.setArguments(args);
        dialog.dialogCallback = new BaseDialog.DialogCallback<Void>() {
            @Override public void onContentReady(View view) { }
            @Override public void onConfirm() { confirms++; }
            @Override public void onCancel() { cancels++; }
            @Override public void onDismiss() { }
        };
        dialog.show(activity.getSupportFragmentManager());
        // Idling commits the dialog's fragment transaction and creates its views, so
        // dialog.binding is set before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsItsTextsAndReportsTheConfirm() {
        ConfirmDialog dialog = show("Keep");
        View root = dialog.binding.getRoot();
        assertEquals("Attention", ((TextView) root.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Delete this account?", ((TextView) root.findViewById(R.id.tv_dialog_content)).getText().toString());
        TextView confirm = root.findViewById(R.id.confirm_button);
        assertEquals("Delete", confirm.getText().toString());
        // Only confirm and cancel are used here, so the middle button must stay GONE.
        assertEquals(View.GONE, root.findViewById(R.id.middle_button).getVisibility());

        confirm.performClick();
        // Idling lets any work queued by the click run before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirms);
        assertEquals(0, cancels);
    }

    @Test
    public void aMissingCancelTextHidesTheCancelButton() {
        ConfirmDialog dialog = show(null);
        View cancel = dialog.binding.getRoot().findViewById(R.id.cancel_button);
        assertEquals(View.GONE, cancel.getVisibility());
        // Hiding the cancel button leaves canceling by a touch outside in place.
        assertTrue(dialog.isCanceledOnTouchOutside());
    }
}
