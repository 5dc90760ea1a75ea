/*
 * Checks that the friends page, hosted in DefaultActivity through the fragment-class extra, fills
 * its list from the StandInServer that MoneyStart.serve starts before each test and MoneyStart.end
 * stops after it. The looper is paused, so the test drives the main looper itself and polls until
 * the fragment's adapter appears. It then checks the row count, the second row's user and
 * special-follow flag, and the hidden back button, and saves a screenshot of the page.
 */
package app.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.framework.activity.DefaultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

/** The friends page loads the friend list from the server and shows one row per friend. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class FriendsFragmentTest {
    /**
     * Set in startServer and handed to MoneyStart.end in stopServer, so each test gets its own
     * server.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = app.billing.MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        app.billing.MoneyStart.end(server);
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void theFriendListFromTheServerFillsThePage() throws Exception {
        // opened as the user centre's "followed" row opens it
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), DefaultActivity.class)
                .putExtra(com.pelrito.meet.framework.BaseHostActivity.fragmentClassKey, FriendsFragment.class.getName());
        // setup() runs the activity through create, start and resume, so the fragment named by the
        // extra is already attached; index 0 assumes it is the host's only fragment.
        FragmentActivity activity = Robolectric.buildActivity(DefaultActivity.class, open).setup().get();
        FriendsFragment fragment = (FriendsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // The answer comes on a network thread; the main looper is run until it is shown (10 s at most).
        long deadline = System.nanoTime() + 10_000_000_000L;
        // Ends once the adapter is set or the 10 s deadline passes. In PAUSED looper mode, posted
        // callbacks run only on idle(), so without the idle call the server's answer would never
        // reach the page; the 50 ms sleep gives the network thread time to answer.
        while (fragment.views.adapter == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop still runs on
                // until the adapter or the deadline.
                Thread.currentThread().interrupt();
            }
        }

        // If the deadline passed first, the failure is reported here with a message instead of as
        // a NullPointerException on the lines below.
        assertNotNull("the list arrived", fragment.views.adapter);
        assertEquals(2, fragment.views.adapter.getItemCount());
        // Index 1 is the second row; the server's list is expected to put user 20003 there, with
        // special follow set.
        Friend pinned = (Friend) fragment.views.adapter.getItems().get(1);
        assertEquals("20003", pinned.getUserId());
        assertTrue(pinned.isSpecialFollow());
        assertEquals(View.GONE, fragment.views.binding.backButton.getVisibility());
        // Runs the layout and image callbacks queued since the assertions, so the screenshot shows
        // the settled page.
        shadowOf(Looper.getMainLooper()).idle();
        start.StartRun.save(activity.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/Friends.png"));
    }
}
