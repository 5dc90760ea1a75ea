/*
 * Sends one request through an ApiService made by ServiceFactory and checks both ends: the
 * BaseResponse parsed from the answer and the request StandInServer recorded. MoneyStart.serve
 * starts the server before each test and MoneyStart.end stops it after.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.network2.ApiService;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.entity.ProofTimestampResult;
import com.pelrito.meet.network.BaseResponse;
import http.RequestBodies;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * A request from the app's own service interface, made through ServiceFactory as the app makes
 * it (App sets up RetrofitProvider), reaches the stand-in server and its answer comes back parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    private ApiService api() {
        return ServiceFactory.create("https://api.service.example", "HOST",
                "https://api.service.example", ApiService.class);
    }

    @Test
    public void serviceCallReachesTheServerAndItsAnswerIsParsed() throws Exception {
        long before = System.currentTimeMillis();
        // blockingFirst waits for the call's first item, so the answer is parsed before the
        // assertions run.
        BaseResponse<ProofTimestampResult> response = api()
                .setGiftAverageGroup(RequestBodies.create("{\"localTimestamp\":1}"))
                .blockingFirst();

        assertEquals(0, response.getCode());
        assertNotNull(response.getData());
        // The answer must carry a time taken no earlier than the call: with before at 1000, a
        // systemTimestamp of 1000 or later passes.
        assertTrue(response.getData().getSystemTimestamp() >= before);

        // takeRequest waits up to 5 seconds and gives null if nothing arrived, so a missing
        // request fails at the next line.
        RecordedRequest request = server.getServer().takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api_base/resource/gift_average_group/set", request.getPath());
        // The JSON reaches the server exactly as it was passed to RequestBodies.create.
        assertEquals("{\"localTimestamp\":1}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    }
}
