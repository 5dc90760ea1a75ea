package app.call.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.account.AccountManager;
import app.actions.CoinManager;
import app.billing.MoneyStart;
import app.chat2.CmdDispatcher;
import com.pelrito.meet.biz.liv.calling.CallingActivity;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import org.json.JSONObject;
import com.pelrito.meet.biz.home.main.HomeActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import standin.StandInServer;

/** For the call tests: the stand-in server and the home screen a guest login opens, as the start reaches it. */
public final class SignedInHome {
    public StandInServer server;
    public HomeActivity home;

    public static SignedInHome open() throws Exception {
        SignedInHome s = new SignedInHome();
        s.server = MoneyStart.serve();
        // the pictures the call screens load by name, where the launcher points them after a start
        app.imageload.DrawableHelper.basePath = "file:///android_asset/lorsavio/drawable";
        // Starts with no account, so whatever account is present afterwards comes from the guest
        // login.
        AccountManager.accountInfo = null;
        s.home = Robolectric.buildActivity(HomeActivity.class, next(MoneyStart.guestLogin())).setup().get();
        return s;
    }

    public void close() throws Exception {
        MoneyStart.end(server);
        app.imageload.DrawableHelper.basePath = "";
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        // the call state machine outlives the test's app: back to idle, as a new process starts
        VideoCallManager.SingletonHolder.instance.stateMachine.switchState(app.call.state.IdleCallState.InstanceHolder.instance);
        // The floating flag is put back; otherwise the next test's wait on it would pass at once.
        app.welroro.WelroRoHolder.InstanceHolder.instance.setFloating(false);
    }


    /** From the wall's call button (on its first card, Lia's) to the in-call screen: ringing, then the callee's pick-up. */
    public VideoChatActivity callFromWall() throws Exception {
        // the balance, as the home screen's tabs fetch it
        CoinManager.instance().fetchCoins();
        await(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() >= 120);
        android.view.View[] call = {null};
        // The button is found by its text "Video call", polling until the wall's cards have
        // loaded.
        await(() -> (call[0] = start.StartRun.find(home.getWindow().getDecorView(), "Video call")) != null);
        start.StartRun.clickable(call[0]).performClick();
        Intent calling = next(home);
        org.junit.Assert.assertEquals(CallingActivity.class.getName(), calling.getComponent().getClassName());

        CallingActivity ringing = Robolectric.buildActivity(CallingActivity.class, calling).setup().get();
        // The pick-up message must carry the ringing call's channel name, its RTC token and the
        // manager's client session id, so the test waits until the ringing screen's call exists.
        await(() -> ringing.controller.presenter.call != null);
        save(ringing, "calling");
        JSONObject pickUp = new JSONObject().put("channelName", ringing.controller.presenter.call.getChannelName())
                .put("fromUserId", "10001").put("toUserId", "20001").put("rtcToken", ringing.controller.presenter.call.getRtcToken())
                .put("clientSessionId", VideoCallManager.SingletonHolder.instance.clientSessionId);
        // each server message has its own id (the dispatcher drops one it has seen)
        CmdDispatcher.DispatcherHolder.instance.handlers.get("onPickUp").onEvent("onPickUp", "pickup-" + System.nanoTime(), pickUp);
        // the call coordinator opens it from the home screen
        Intent chat = next(home);
        org.junit.Assert.assertEquals(VideoChatActivity.class.getName(), chat.getComponent().getClassName());

        return Robolectric.buildActivity(VideoChatActivity.class, chat).setup().get();
    }

    /** The next activity that [from] starts, waiting up to 10 s while the app's requests come back. */
    public static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // await returns after ten seconds without failing, so this check gives a missing screen a
        // clear message.
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        return next[0];
    }

    /** The screen as a user sees it, in app/target/screens/NAME.png. */
    public static void save(Activity screen, String name) throws Exception {
        save(screen.getWindow().getDecorView(), name);
    }

    public static void save(android.view.View view, String name) throws Exception {
        // The folder is made relative to the working directory; mkdirs does nothing if it already
        // exists.
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(view.getRootView(), new java.io.File("target/screens/" + name + ".png"));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Same ten-second poll as MoneyStart.waitFor, with no failure on timeout.
        MoneyStart.waitFor(done);
    }
}
