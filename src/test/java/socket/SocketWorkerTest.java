/*
 * Robolectric tests of socket workers against a StandInServer that is started fresh before each
 * test and stopped after it. The first test subscribes to CallEvents.coinsSubject, connects a
 * SocketWorker, waits for the pushed coins, then scans the recorded requests for the socket.io
 * handshake. The second test fires two logins through EventStreams.notificationStream and compares
 * the workers that SocketWorkerBus publishes.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.util.EventStreams;
import app.call.event.CallEvents;
import app.call.event.ChatEventDispatcher;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * The long connection: a SocketWorker connects to the stand-in server over socket.io, and a
 * command the server pushes ("availableCoins", from the server's data file) reaches the handler
 * registered for it, which publishes the coins to the call events. A second login closes the live
 * socket's earlier worker.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketWorkerTest {
    private StandInServer server;
    private SocketWorker worker;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() throws Exception {
        // worker stays null in the second test, which uses live workers of its own. It is marked
        // closed before its connection is dropped.
        if (worker != null) {
            worker.setClosed(true);
            worker.getConnection().disconnect();
        }
        server.stop();
    }

    @Test
    public void aPushedCommandReachesItsHandler() throws Exception {
        // With capacity one, offer drops any later values instead of blocking the thread that
        // emits them.
        BlockingQueue<Integer> coins = new ArrayBlockingQueue<>(1);
        // The subscription is made before the worker exists, so the pushed command cannot arrive
        // unobserved.
        Disposable subscription = CallEvents.coinsSubject.subscribe(coins::offer);
        try {
            worker = new SocketWorker("token-1");
            worker.registerHandler("availableCoins", new ChatEventDispatcher());

            // poll waits up to 20 seconds and yields null on timeout, which fails this equality.
            assertEquals(Integer.valueOf(120), coins.poll(20, TimeUnit.SECONDS));
            RecordedRequest request;
            // The server also records requests that are not socket traffic, so the loop skips
            // ahead to the first path under /socket.io/.
            do {
                request = server.getServer().takeRequest(5, TimeUnit.SECONDS);
            } while (!request.getPath().startsWith("/socket.io/"));
            // The token given to the constructor travels as the "token" query parameter.
            assertEquals("token-1", request.getRequestUrl().queryParameter("token"));
        } finally {
            // Disposing stops the shared static subject from feeding this queue during later
            // tests.
            subscription.dispose();
        }
    }

    @Test
    public void aSecondLoginClosesTheLiveSocketsEarlierWorker() {
        // The service instance is created first, because the login events below are expected to
        // reach it.
        live.socket.WebSocketService.Companion.getInstance();
        // Each true pushed here acts as a login and publishes a fresh worker on the bus subject.
        EventStreams.notificationStream.accept(true);
        live.socket.SocketWorker first = live.socket.SocketWorkerBus.INSTANCE.getSocketWorkerSubject().getValue();
        EventStreams.notificationStream.accept(true);
        live.socket.SocketWorker second = live.socket.SocketWorkerBus.INSTANCE.getSocketWorkerSubject().getValue();
        // The newer worker is closed and disconnected by hand so that no socket stays open after
        // the test.
        second.setClosed(true);
        second.getSocket().disconnect();
        assertTrue("the earlier live socket was left open", first != second && first.isClosed());
    }
}
