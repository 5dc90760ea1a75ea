/*
 * Shows a TermsConfirmDialog on a plain resumed Activity and drives its agree and disagree views
 * through getBinding(). getAgreed() is read once the dialog has closed: clicking agree dismisses
 * it once with agreed true, while showing it again resets agreed to false, and disagree then
 * closes it with agreed still false.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.lorsavio.meet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The terms dialog before login shows its texts and tells, once closed, whether the user agreed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TermsConfirmDialogTest {

    private TermsConfirmDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        activity.setTheme(R.style.AppTheme);
        TermsConfirmDialog dialog = new TermsConfirmDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeClosesTheDialogAsAgreed() {
        TermsConfirmDialog dialog = show();
        TextView title = dialog.getBinding().getRoot().findViewById(R.id.tv_title);
        assertEquals("Terms of Use and Privacy Policy", title.getText().toString());
        assertEquals("Agree", dialog.getBinding().tvAgree.getText().toString());
        // A one-element array lets the lambda change the count.
        int[] dismisses = {0};
        dialog.setOnDismissListener(d -> dismisses[0]++);

        dialog.getBinding().tvAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(dialog.getAgreed());
        // One agree click must dismiss the dialog exactly once.
        assertEquals(1, dismisses[0]);
    }

    @Test
    public void disagreeOrAReshowLeavesItNotAgreed() {
        TermsConfirmDialog dialog = show();
        dialog.getBinding().tvAgree.performClick();
        // The same instance is shown again after agree closed it, so the disagree path below runs
        // on a reshown dialog.
        dialog.show();
        assertFalse("showing again asks again", dialog.getAgreed());

        dialog.getBinding().tvDisagree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(dialog.getAgreed());
    }
}
