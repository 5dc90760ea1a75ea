/*
 * Each test signs in through the guest login to the home screen. ring then feeds an onCall command
 * straight to the dispatcher's handler, waits for the incoming-call float, clicks it and builds
 * the incoming-call screen from the intent the home screen started. The first test presses pick-up
 * and expects the in-call screen, the chatting state and the incoming screen finishing. The second
 * presses the hang-up button and expects the idle state, no new screen and a rejected entry in the
 * call records. Screenshots are saved along the way.
 */
package app.call.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.call.state.ChattingState;
import app.callrecord.CallRecordDatabaseHolder;
import app.callrecord.CallRecordRepository;
import app.call.state.IdleCallState;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import android.view.View;
import android.widget.TextView;
import app.chat2.CmdDispatcher;
import app.magnet.FloatWindowHolder;
import app.welroro.WelroRoHolder;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An incoming call: the server's onCall command shows the caller in the incoming-call float over
 * the home screen; tapping it opens the incoming-call screen, whose pick-up button opens the
 * in-call screen and whose hang-up button refuses the call.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class IncomingCallTest {
    private SignedInHome app;

    @Before
    public void signIn() throws Exception {
        app = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        app.close();
        // The call-record database holder is shared across tests, so its database is cleared along
        // with the rest.
        CallRecordDatabaseHolder.INSTANCE.setDatabase(null);
    }

    @Test
    public void anIncomingCallShowsTheCallerAndIsPickedUp() throws Exception {
        OnCallActivity screen = ring();
        // The call manager keeps the showing incoming-call screen, and it must be the one just
        // built.
        assertSame(screen, VideoCallManager.SingletonHolder.instance.onCallActivity);
        SignedInHome.save(screen, "incoming_call");

        screen.findViewById(R.id.pickup_button).performClick();
        Intent chat = SignedInHome.next(app.home);
        assertEquals(VideoChatActivity.class.getName(), chat.getComponent().getClassName());
        VideoChatActivity inCall = Robolectric.buildActivity(VideoChatActivity.class, chat).setup().get();
        SignedInHome.save(inCall, "in_call_incoming");
        assertTrue(VideoCallManager.SingletonHolder.instance.stateMachine.state instanceof ChattingState);
        // The incoming screen finishes only after the in-call screen opens, so the test waits for
        // it first.
        SignedInHome.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theHangUpButtonRefusesTheCall() throws Exception {
        OnCallActivity screen = ring();
        screen.findViewById(R.id.next_button).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(VideoCallManager.SingletonHolder.instance.stateMachine.state instanceof IdleCallState);
        assertNull(shadowOf(app.home).getNextStartedActivity());
        // the refused call is in the call records
        java.util.List<?>[] records = new java.util.List<?>[1];
        // Records are read until the list is non-empty, and the last read is kept in records[0].
        // await returns after ten seconds either way, so a list that is still empty fails at
        // get(0).
        SignedInHome.await(() -> !(records[0] = records()).isEmpty());
        assertEquals(calltype.CallTypeKeys.REJECTED, ((com.pelrito.meet.biz.entity.CallRecordInfo) records[0].get(0)).getCallType());
    }

    private java.util.List<?> records() {
        try {
            // The read runs on a worker thread while the test blocks on its result, because the
            // records come from a Room database, which by default rejects queries on the main
            // thread.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> CallRecordRepository.getAllRecords(app.home)).get();
        } catch (Exception e) {
            // Any failure of the read becomes a failed assertion.
            throw new AssertionError(e);
        }
    }

    /** The server's onCall: the caller in the float over the home screen, whose tap opens the incoming-call screen. */
    private OnCallActivity ring() throws Exception {
        JSONObject call = new JSONObject().put("channelName", "standin_call_2").put("fromUserId", "20003")
                .put("toUserId", "10001").put("nickname", "Mei").put("gender", 2).put("age", 23)
                .put("country", "PH").put("unitPrice", 60).put("clientSessionId", "incoming-1").put("rtcToken", "standin-rtc-token");
        // nanoTime makes the message id new on each ring; the dispatcher drops ids it has already
        // seen, and both tests ring.
        CmdDispatcher.DispatcherHolder.instance.handlers.get("onCall").onEvent("onCall", "call-" + System.nanoTime(), call);
        // The float is up once the holder's floating flag is set.
        SignedInHome.await(() -> WelroRoHolder.InstanceHolder.instance.getFloating());

        View incoming = FloatWindowHolder.get().getFloatView();
        assertEquals("Mei", ((TextView) incoming.findViewById(R.id.nickname)).getText().toString());
        SignedInHome.save(incoming, "incoming_float");
        incoming.findViewById(R.id.root).performClick();
        Intent next = SignedInHome.next(app.home);
        assertEquals(OnCallActivity.class.getName(), next.getComponent().getClassName());
        OnCallActivity screen = Robolectric.buildActivity(OnCallActivity.class, next).setup().get();
        assertEquals("Mei", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());
        return screen;
    }
}
