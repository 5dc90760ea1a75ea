package com.pelrito.meet.biz.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import registration.RegistrationView;
import strings.StringResources;

/**
 * Registration: "next" checks the form in order (avatar, then nickname) and tells what is missing
 * instead of submitting it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Test
    public void nextTellsWhatIsMissing() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        RegistrationView view = activity.mHolder.getView();

        view.getBinding().saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StringResources.getString("avatar_empty_tips"), ShadowToast.getTextOfLatestToast());

        // a default avatar chosen, the nickname still empty
        view.getMAdapter().getClickListener().executeClick(0);
        view.getBinding().nicknameInput.setText("");
        view.getBinding().saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StringResources.getString("nickname_empty_tips"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
