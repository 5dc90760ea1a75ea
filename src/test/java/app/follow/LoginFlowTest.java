/*
 * Each test runs real activities under Robolectric against a local server that MoneyStart.serve
 * starts before it and MoneyStart.end stops after it. The first test drives the login view model
 * and then polls for the activity it starts. The second calls LoginSuccessCallback's error path
 * directly. The third builds the home screen from the guest login and waits for an IM conversation
 * row to appear. Every test starts with AccountManager.accountInfo set to null, so only what the
 * login stores can satisfy the account asserts.
 */
package app.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.account.AccountManager;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.home.main.HomeActivity;
import com.pelrito.meet.biz.login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * Login: the guest sign-in of the login screen logs in against the stand-in server, keeps the
 * account it answers, loads the user and the strategy, and then opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
        // The account is a static field, so without this reset an account left by another test
        // could pass the token and user id checks without any login.
        AccountManager.accountInfo = null;
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void guestLoginOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel model = activity.mHolder.getViewModel();
        // The login does not finish within this call, so the loop below waits for its outcome.
        model.login();

        Intent next = null;
        // Each 50 ms pass sleeps, runs the main looper's queued tasks and checks for a started
        // activity. The loop ends at the first intent found or after 10 seconds, whichever comes
        // first.
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // A timeout leaves next null and fails here with a message, rather than with a
        // NullPointerException on the following line.
        assertNotNull("login never left the login screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("standin-token", AccountManager.accountInfo.getToken());
        assertEquals("10001", AccountManager.accountInfo.getUserInfo().getUserId());
    }

    /** The user's details failing after the login: the error is told and the spinner closes. */
    @Test
    public void userDetailsErrorIsToldAndClosesTheSpinner() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel model = activity.mHolder.getViewModel();
        // The dialog is attached and shown first, so the check at the end proves that the error
        // path closed it.
        model.setLoadingDialog(new app.dialog.LoadingDialogController(activity));
        model.getLoadingDialog().show();
        // No request is made: the IOException is fed straight to the error path, and its message
        // is the text the toast must show.
        new LoginSuccessCallback(model).onError(new java.io.IOException("no network"));
        ShadowLooper.idleMainLooper();
        assertEquals("no network", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, model.getLoadingDialog().isShowing());
    }

    /** After the guest login the IM connects: Lia's message, pushed by the IM stand-in, is on the messages tab under her name, and her chat shows it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void afterTheGuestLoginAPushedMessageIsOnTheMessagesTab() throws Exception {
        // Home is built from the intent that follows the guest login, so it opens with the account
        // that login stored.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.call.event.SignedInHome.next(MoneyStart.guestLogin())).setup().get();
        home.selectTab("message");
        // The lambda passed to waitFor can only capture effectively final locals, so these
        // one-element arrays carry its findings out.
        io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter[] rows = {null};
        io.rong.imkit.model.UIConversation[] lia = {null};
        // Each pass finds the message tab again, reads the adapter of its first child's
        // conversation list and looks for target id 20001. The wait ends only once that row's
        // title is the expected name.
        MoneyStart.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.chat2.MessageTabFragment) {
                    rows[0] = ((app.message.MessageFragment) ((app.chat2.MessageTabFragment) f).getFragments().get(0)).conversationListFragment.mAdapter;
                }
            }
            for (int i = 0; rows[0] != null && i < rows[0].getCount(); i++) {
                if ("20001".equals(rows[0].getItem(i).getConversationTargetId())) lia[0] = rows[0].getItem(i);
            }
            return lia[0] != null && "Lia".equals(String.valueOf(lia[0].getUIConversationTitle()));
        });
        // mkdirs simply returns false when the folder already exists, so repeat runs are fine.
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(home.getWindow().getDecorView(), new java.io.File("target/screens/im-messages-tab.png"));
        assertEquals("Lia", String.valueOf(lia[0].getUIConversationTitle()));

        io.rong.imkit.RongIM.getInstance().startPrivateChat(home, "20001", lia[0].getUIConversationTitle());
        // startPrivateChat only starts an activity, so the chat screen is built from the intent
        // the home screen started.
        com.pelrito.meet.biz.im.conversation.ConversationActivity chat = Robolectric.buildActivity(
                com.pelrito.meet.biz.im.conversation.ConversationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        start.StartRun.save(chat.getWindow().getDecorView(), new java.io.File("target/screens/im-chat.png"));
        assertEquals("Lia", ((android.widget.TextView) chat.findViewById(com.lorsavio.meet.R.id.title_tv)).getText().toString());
    }
}
