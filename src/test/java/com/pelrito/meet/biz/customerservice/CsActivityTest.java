package com.pelrito.meet.biz.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.retrofit.RetrofitProvider;
import com.pelrito.meet.biz.customerservice.info.CsInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** Customer service: the screen asks the server for its greeting and questions and lists them. */
@RunWith(RobolectricTestRunner.class)
public class CsActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // the process began at the launcher, as a running app's did (else the app restarts its task)
        ((com.pelrito.meet.App) org.robolectric.RuntimeEnvironment.getApplication()).setLastState(0);
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @Test
    public void showsTheServersQuestions() throws Exception {
        CsActivity activity = Robolectric.buildActivity(CsActivity.class).setup().get();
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
    }
}
