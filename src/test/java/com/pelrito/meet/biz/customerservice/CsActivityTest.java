/*
 * Checks the customer-service screen in two ways. CsActivity, run against the server from
 * MoneyStart.serve(), must end up with one CsInfo entry holding the server's two FAQ questions and
 * an adapter on its RecyclerView; the screen is then saved as a PNG. CsAdapter is also driven
 * directly, without the activity, to show that a reply row's rating does not carry over when one
 * holder is rebound to another reply.
 */
package com.pelrito.meet.biz.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.billing.MoneyStart;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.customerservice.info.AnswerInfo;
import com.pelrito.meet.biz.customerservice.info.CsInfo;
import com.pelrito.meet.biz.customerservice.info.FaqInfo;
import com.pelrito.meet.biz.customerservice.info.MessageAnswer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** Customer service: the screen asks the server for its greeting and questions and lists them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CsActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    @Test
    public void showsTheServersQuestions() throws Exception {
        CsActivity activity = Robolectric.buildActivity(CsActivity.class).setup().get();
        // Polls for up to 10 s, idling the main looper every 50 ms so the network result can fill
        // the list. A timeout falls through to the size assertion.
        long end = System.currentTimeMillis() + 10_000;
        while (activity.getCsList().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, activity.getCsList().size());
        CsInfo info = (CsInfo) activity.getCsList().get(0);
        assertEquals(2, info.getFaqInfoList().size());
        assertEquals("How do I recharge?", info.getFaqInfoList().get(0).getQuestion());
        assertNotNull(activity.getRecyclerView().getAdapter());
        // Lets pending main-looper work run before the decor view is saved under target/screens.
        ShadowLooper.idleMainLooper();
        start.StartRun.save(activity.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/CustomerService.png"));
    }

    /** A reply row rated helpful, reused for another reply, shows that reply unrated. */
    @Test
    public void aReusedReplyRowStartsUnrated() {
        java.util.ArrayList<Object> rows = new java.util.ArrayList<>();
        for (String answer : new String[] {"Open the store.", "Tap recharge."}) {
            // Two rows that differ only in their answer text, so a row's state shown after
            // rebinding can only come from the earlier bind.
            rows.add(new AnswerInfo(new FaqInfo(1, 0, "", false, new MessageAnswer(new java.util.ArrayList<>(), answer), "?", "", 0)));
        }
        app.chat.callback.CsAdapter adapter = new app.chat.callback.CsAdapter(rows, null, null);
        // One holder is made and bound to position 0, rated helpful through the like image, then
        // bound to position 1.
        app.chat.callback.CsAdapter.CsViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 3);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.cs_reply_like_img).performClick();
        adapter.onBindViewHolder(row, 1);
        // The poor-rating image being enabled again shows that row 0's like did not stay on the
        // reused holder.
        assertTrue(row.itemView.findViewById(R.id.cs_reply_poor_img).isEnabled());
    }
}
