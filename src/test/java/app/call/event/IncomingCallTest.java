package app.call.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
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
 * the home screen; tapping it opens the incoming-call screen.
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
    }

    @Test
    public void anIncomingCallShowsTheCallerAndOpensTheCallScreen() throws Exception {
        JSONObject call = new JSONObject().put("channelName", "standin_call_2").put("fromUserId", "20003")
                .put("toUserId", "10001").put("nickname", "Mei").put("gender", 2).put("age", 23)
                .put("country", "PH").put("unitPrice", 60).put("clientSessionId", "incoming-1");
        CmdDispatcher.DispatcherHolder.instance.handlers.get("onCall").onEvent("onCall", "call-1", call);
        SignedInHome.await(() -> WelroRoHolder.InstanceHolder.instance.getFloating());

        View incoming = FloatWindowHolder.get().getFloatView();
        assertEquals("Mei", ((TextView) incoming.findViewById(R.id.nickname)).getText().toString());
        incoming.findViewById(R.id.root).performClick();
        Intent next = SignedInHome.next(app.home);
        assertEquals(OnCallActivity.class.getName(), next.getComponent().getClassName());
        OnCallActivity screen = Robolectric.buildActivity(OnCallActivity.class, next).setup().get();
        assertSame(screen, VideoCallManager.SingletonHolder.instance.onCallActivity);
    }
}
