/*
 * Each test starts the server through MoneyStart and installs a first-register account, and the
 * server is ended afterwards. The first test steps through the form with next(), which taps save
 * and matches the latest toast against a string key. Once the form is complete, it polls for the
 * started home activity and then drains the server's recorded requests into a map of path to body,
 * so the payloads can be checked. The second test recreates the activity while the birthday picker
 * is open and checks that the restored dialog still fills the recreated form.
 */
package com.pelrito.meet.biz.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.billing.MoneyStart;
import app.databinding.EditProfileBinding2;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.home.main.HomeActivity;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import strings.StringResources;

/**
 * Registration, as a first login opens it: "next" tells what the form still misses (avatar,
 * nickname, country); filled in (gender, avatar, nickname, the birthday shown, a country from the
 * picker, an invite code) it registers with the server, binds the code, sets the avatar, reloads
 * the account and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RegistrationActivityTest {
    private StandInServer server;

    @Before
    public void signedInForTheFirstTime() throws Exception {
        server = MoneyStart.serve();
        AccountInfo account = new AccountInfo();
        account.setToken("standin-token");
        account.setFirstRegister(true);
        account.setUserInfo(new UserInfo("10001", 1, 24, 1, "US", "Guest", "", "", "", false));
        // Set statically before each test builds RegistrationActivity, so the activity finds a
        // token-bearing account flagged as a first registration.
        AccountManager.accountInfo = account;
    }

    @After
    public void clear() throws Exception {
        MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    private static void next(EditProfileBinding2 form, String toldKey) {
        form.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // A null key skips the toast check, because the final submit expects no error and the
        // latest toast would still be the one left by the previous step.
        if (toldKey != null) {
            assertEquals(StringResources.getString(toldKey), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tellsWhatIsMissingThenRegistersAndOpensHome() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        EditProfileBinding2 form = activity.mHolder.getView().getBinding();

        next(form, "avatar_empty_tips");
        form.femaleButton.performClick(); // she: the women's avatars, the first one chosen
        next(form, "nickname_empty_tips");
        form.signatureInput.setText(" Ana "); // the nickname box (R.id.nick_name)
        next(form, "country_empty_tips");

        form.countrySection.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView countries = picker.findViewById(R.id.countries_recycler_view);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Read from the form rather than fixed, because the test does not set which country comes
        // first in the picker; the value is reused to build the expected request body.
        String country = form.countryText.getText().toString();
        assertTrue(!country.isEmpty() && !picker.isShowing());
        start.StartRun.save(activity.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/Registration.png"));

        form.nicknameInput.setText("INV42"); // the invite box (R.id.invite)
        next(form, null);
        Intent home = null;
        // Polls every 50 ms for up to 10 s, idling the main looper so posted callbacks run;
        // getNextStartedActivity consumes the intent, so the loop stops at the first activity
        // started.
        for (long end = System.currentTimeMillis() + 10_000; home == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            home = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("registration never opened home", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("need_show_first_launch", false));
        assertTrue(activity.isFinishing());

        Map<String, String> told = new HashMap<>();
        RecordedRequest request;
        // takeRequest returns null once no request arrives within a second, which ends the drain;
        // keyed by path, a repeated path keeps only its last body.
        while ((request = server.getServer().takeRequest(1, TimeUnit.SECONDS)) != null) {
            told.put(request.getPath(), request.getBody().readUtf8());
        }
        // Worked through: the birthday is the form's default, never changed here; gender 2 follows
        // the female tap; " Ana " arrives trimmed as "Ana"; invitationCode stays empty, because
        // the typed code goes out in its own request, checked next.
        assertEquals("{\"birthday\":\"1995-01-01\",\"country\":\"" + country
                        + "\",\"gender\":2,\"nickname\":\"Ana\",\"invitationCode\":\"\"}",
                told.get("/api_base/v3/product_top_price/remove"));
        assertTrue(told.get("/api_base/link_last_list/list").contains("\"inviteCode\":\"INV42\""));
        // The first women's avatar, picked by the female tap, is sent by its file name.
        assertTrue(told.get("/api_base/resource/user_max_key/get").contains("_ic_default_avatar_woman1.png"));
    }

    @Test
    public void aRecreatedPickerStillFillsTheBirthday() {
        ActivityController<RegistrationActivity> controller = Robolectric.buildActivity(RegistrationActivity.class).setup();
        controller.get().mHolder.getView().getBinding().sectionOne.performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate(); // a rotation while the birthday picker is shown
        RegistrationActivity activity = controller.get();
        android.app.DatePickerDialog picker = null;
        // Finds the dialog fragment the fragment manager restored; if none was restored, picker
        // stays null and updateDate throws, which fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                picker = (android.app.DatePickerDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        // Calendar months count from zero, so MAY is 4 and shows as 05 below.
        picker.updateDate(2000, Calendar.MAY, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Read from the recreated activity's binding, so this passes only if the restored dialog
        // writes to the new form and not to the destroyed one.
        assertEquals("2000-05-17", activity.mHolder.getView().getBinding().sectionOneTitle.getText().toString());
    }
}
