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
 * Registration: "next" checks the form in order (avatar, nickname, birthday) and tells what is missing
 * instead of submitting it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RegistrationActivityTest {

    @org.junit.Before
    public void startedAtLauncher() {
        // the process began at the launcher, as a running app's did (else the app restarts its task)
        ((com.pelrito.meet.App) org.robolectric.RuntimeEnvironment.getApplication()).setLastState(0);
    }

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

        view.getBinding().nicknameInput.setText("Guest");
        view.getBinding().saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StringResources.getString("birthday_empty_tips"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
