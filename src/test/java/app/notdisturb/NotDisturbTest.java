/*
 * Drives the settings page of a signed-in app opened by SignedInHome.open and closed after each
 * test. Each test opens SettingActivity the way the user centre does, taps a row, confirms in the
 * ConfirmDialog and waits with SignedInHome.await. The outcomes checked are the call not-disturb
 * switch turned on and stored on the user, the deletion request received by the server followed by
 * log out, and log out alone.
 */
package app.notdisturb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import app.account.AccountManager;
import app.call.event.SignedInHome;
import app.dialog.ConfirmDialog;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.usercenter.setting.mvp.SettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Call not-disturb: the settings page that the user centre opens shows the row the strategy allows;
 * tapping it asks for confirmation, the switch goes to the server, and the switch shows what the
 * user's details then carry. (Whether calls still come is the server's to decide: no client code
 * reads the flag.)
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NotDisturbTest {
    /**
     * The signed-in session; openSettings routes from its home and the deletion test reads its
     * server's requests.
     */
    private SignedInHome app;

    @Before
    public void signIn() throws Exception {
        app = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        app.close();
    }

    @Test
    public void confirmingCallNotDisturbSetsItAtTheServer() throws Exception {
        SettingActivity settings = openSettings();
        View row = settings.findViewById(R.id.item_call_nodisturb);
        SwitchCompat callSwitch = settings.findViewById(R.id.call_nodisturb_switcher);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The switch starts unchecked; at the end the IM switch must still be unchecked, so only
        // the call flag changed.
        assertFalse(callSwitch.isChecked());

        row.performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is expected to be the page's only fragment.
        ConfirmDialog confirm = (ConfirmDialog) settings.getSupportFragmentManager().getFragments().get(0);
        confirm.binding.getRoot().findViewById(R.id.confirm_button).performClick();
        // The switch follows the user's details once the server answers, so the test waits before
        // asserting.
        SignedInHome.await(callSwitch::isChecked);
        assertTrue(callSwitch.isChecked());
        assertTrue(AccountManager.accountInfo.getUserInfo().isSwitchNotDisturbCall());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.im_nodisturb_switcher)).isChecked());
    }

    /** Deleting the account, confirmed, sends the deletion request to the server and then logs out. */
    @Test
    public void deletingTheAccountReachesTheServer() throws Exception {
        SettingActivity settings = openSettings();
        ConfirmDialog confirm = askConfirm(settings, R.id.item_account);
        confirm.binding.getRoot().findViewById(R.id.confirm_button).performClick();
        SignedInHome.await(() -> AccountManager.accountInfo == null);
        boolean sent = false;
        // takeRequest with a zero timeout returns null once no recorded request is left, so the
        // loop drains every request received so far.
        for (okhttp3.mockwebserver.RecordedRequest r; (r = app.server.getServer().takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            // |= keeps sent true once any request matched the deletion path.
            sent |= "/api_base/res/link_string/post".equals(r.getPath());
        }
        assertTrue("the deletion request reached the server", sent);
        assertEquals(null, AccountManager.accountInfo);
    }

    /** Log out, confirmed, signs the user out. */
    @Test
    public void logOutAsksThenSignsOut() throws Exception {
        SettingActivity settings = openSettings();
        ConfirmDialog confirm = askConfirm(settings, R.id.logout);
        // Saved before the confirm tap, while the dialog is still shown.
        SignedInHome.save(confirm.getDialog().getWindow().getDecorView(), "settings-logout");
        confirm.binding.getRoot().findViewById(R.id.confirm_button).performClick();
        SignedInHome.await(() -> AccountManager.accountInfo == null);
        assertEquals(null, AccountManager.accountInfo);
    }

    /** The confirm dialog that a tap on the settings row opens. */
    private static ConfirmDialog askConfirm(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // Index 0 assumes the dialog is the only fragment the tap added.
        return (ConfirmDialog) settings.getSupportFragmentManager().getFragments().get(0);
    }

    /** The settings page, as the user centre's settings row routes to it. */
    private SettingActivity openSettings() throws Exception {
        router.Router.build("/user/setting").navigation(app.home);
        // SignedInHome.next takes the intent the router started from home, so the activity gets
        // the same extras it would get in the app.
        return Robolectric.buildActivity(SettingActivity.class, SignedInHome.next(app.home)).setup().get();
    }
}
