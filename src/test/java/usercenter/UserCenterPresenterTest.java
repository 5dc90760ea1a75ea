package usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.account.AccountManager;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.liv.usercenter.about.mvp.AboutActivity;
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditActivity;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.pelrito.meet.biz.liv.usercenter.setting.mvp.SettingActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * User centre, the home screen's last tab: it shows the signed-in account as the server reloads it,
 * and its rows open the settings, about and profile edit pages; the gift card and customer service
 * rows follow the strategy's switch.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class UserCenterPresenterTest {
    private StandInServer server;

    @Before
    public void signedIn() throws Exception {
        server = MoneyStart.serve();
        UserInfo user = new UserInfo("10001", 1, 24, 1, "US", "New", "", "", "", false);
        AccountInfo account = new AccountInfo();
        account.setToken("standin-token");
        account.setUserInfo(user);
        AccountManager.accountInfo = account;
    }

    @After
    public void clear() throws Exception {
        AccountManager.accountInfo = null;
        StrategyManager.getInstance().getStrategy().enabled = false;
        MoneyStart.end(server);
        // App.onCreate sets Glide's view tag id, which Glide refuses once a view was loaded: the
        // next test's App must find it unset, as a new process would
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theUserTabShowsTheAccountAndOpensItsPages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab("user");
        ShadowLooper.idleMainLooper();
        UserCenterLayout layout = ((UserCenterFragment) home.getBinding().tabContainer.getCurrentTabFragment()).getLayout();
        // the tab reloads the account and its balances: the server knows the user as "Guest", with 120 coins and 500 diamonds
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !("Guest".contentEquals(layout.nicknameView.getText()) && "120".contentEquals(layout.coinsView.getText()) && "500".contentEquals(layout.diamondsView.getText())); ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Guest", layout.nicknameView.getText().toString());
        assertEquals("120", layout.coinsView.getText().toString());
        assertEquals("500", layout.diamondsView.getText().toString());
        start.StartRun.save(home.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/UserCenter.png"));

        Object[][] rows = {{layout.settingLayer, SettingActivity.class}, {layout.aboutLayer, AboutActivity.class},
                {layout.editButton, ProfileEditActivity.class}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) row[1], next).setup().get();
            start.StartRun.save(page.getWindow().getDecorView().getRootView(),
                    new java.io.File("target/screens/" + page.getClass().getSimpleName() + ".png"));
        }
    }

    /** Profile edit, from the user tab's edit button: it shows the server's nickname, photo and video, and saves a new nickname there. */
    @Test
    public void profileEditShowsAndSavesTheNickname() throws Exception {
        AccountManager.accountInfo.getUserInfo().setMediaList(new java.util.ArrayList<>()); // as the server's details carry it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab("user");
        ShadowLooper.idleMainLooper();
        ((UserCenterFragment) home.getBinding().tabContainer.getCurrentTabFragment()).getLayout().editButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(home).getNextStartedActivity();
        if (open == null) open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, open).setup().get();
        android.widget.EditText nickname = edit.getProfileHolder().profileFragment.getBinding().signInput;
        com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView form = edit.getProfileHolder().profileFragment;
        // the server's photo and video, each with the add tile after it
        MoneyStart.waitFor(() -> "Guest".contentEquals(nickname.getText()) && form.photoHandler != null && form.videoHandler != null);
        assertEquals(2, form.photoHandler.getItemCount());
        assertEquals(2, form.videoHandler.getItemCount());
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(edit.getWindow().getDecorView(), new java.io.File("target/screens/im-profile-edit.png"));
        // scrolled down to the photo and video rows, once their pictures came from the stand-in
        androidx.recyclerview.widget.RecyclerView photos = form.getBinding().mediaList, videos = form.getBinding().tagList;
        MoneyStart.waitFor(() -> photos.getChildCount() > 0 && videos.getChildCount() > 0
                && ((PhotoUploadView) photos.getChildAt(0)).binding.imageThree.getDrawable().getIntrinsicWidth() > 0
                && ((VideoUploadView) videos.getChildAt(0)).getBinding().uploadingIcon.getDrawable().getIntrinsicWidth() > 0);
        form.getBinding().scrollView.scrollTo(0, form.getBinding().schoolText.getTop());
        start.StartRun.save(edit.getWindow().getDecorView(), new java.io.File("target/screens/profile-edit-media.png"));
        assertEquals("Guest", nickname.getText().toString());

        nickname.setText("Mimi");
        edit.getProfileHolder().profileFragment.getBinding().genderText.performClick(); // submit
        MoneyStart.waitFor(edit::isFinishing);
        assertEquals("Mimi", AccountManager.accountInfo.getUserInfo().getNickname());
    }

    @Test
    public void theStrategySwitchHidesTheGiftCardAndServiceRows() {
        UserCenterLayout layout = new UserCenterLayout(RuntimeEnvironment.getApplication());
        UserCenterPresenter presenter = new UserCenterPresenter(RuntimeEnvironment.getApplication(), layout);
        assertEquals(View.VISIBLE, layout.giftCardLayer.getVisibility());
        StrategyManager.getInstance().getStrategy().enabled = true;
        presenter.loadUserInfo();
        assertEquals(View.GONE, layout.giftCardLayer.getVisibility());
        assertEquals(View.GONE, layout.customerLayer.getVisibility());
    }
}
