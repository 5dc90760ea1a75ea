/*
 * Opens the user centre's dress-up row from a signed-in home, builds DecoratorActivity in two
 * stages so the server's answer arrives before the first frame, and checks the three tabs, the car
 * on the first tab, the frame on the second, and the in-use state after Use. A second
 * DecoratorActivity built from scratch must read the same decorated value back from the server.
 * The local waitFor sleeps and idles the main looper in 50 ms steps for up to 10 s.
 */
package com.pelrito.meet.biz.live.decorator.dress;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.lorsavio.meet.R;
import app.call.event.SignedInHome;
import org.junit.After;
import start.StartRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** Dress-up: the screen groups the user's decorations from the stand-in server into its tabs; "Use" puts one on. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DecoratorActivityTest {
    /**
     * Holds the signed-in home that setUp opens and tearDown closes.
     */
    private SignedInHome start;

    @Before
    public void setUp() throws Exception {
        start = SignedInHome.open();
    }

    @After
    public void tearDown() throws Exception {
        start.close();
    }

    @Test
    public void opensWithTheUsersDecorationsByTab() throws Exception {
        // the user centre's dress-up row
        start.home.selectTab("user");
        // Idling lets the selected tab's fragment attach before the cast below reads it as a
        // UserCenterFragment.
        ShadowLooper.idleMainLooper();
        ((usercenter.UserCenterFragment) start.home.getBinding().tabContainer.getCurrentTabFragment()).getLayout()
                .decoratorLayer.performClick();
        // a fast server: its answer is in before the first frame gives the tab list its tabs
        org.robolectric.android.controller.ActivityController<DecoratorActivity> screen =
                Robolectric.buildActivity(DecoratorActivity.class, SignedInHome.next(start.home)).create();
        // The activity is only created, then the thread sleeps 1 s so the request made during
        // create is answered before start and resume draw the tab list.
        Thread.sleep(1000);
        DecoratorActivity activity = screen.start().postCreate(null).resume().visible().get();
        waitFor(() -> !activity.getTabs().isEmpty());
        // cars, frames, bubbles: the car on the first tab, the frame on the second
        assertEquals(3, activity.getTabs().size());
        // get(0).get(0) is a tab's first decoration; car_1 must head the first tab and frame_1 the
        // second.
        assertEquals("car_1", activity.getTabs().get(0).get(0).getCode());
        assertEquals("frame_1", activity.getTabs().get(1).get(0).getCode());
        // The adapter shows the first tab, which holds one item, so the empty view must stay GONE.
        assertEquals(1, activity.getDecoratorAdapter().getItemCount());
        assertEquals(View.GONE, activity.getGroupEmpty().getVisibility());
        // "Use" on the car: the screen shows it in use, and the server keeps it so
        activity.findViewById(R.id.btn_use).performClick();
        // getDecorated turns 1 once the Use request comes back; only then are the button text and
        // the in-use tag checked.
        waitFor(() -> activity.getTabs().get(0).get(0).getDecorated() == 1);
        assertEquals("In use", ((android.widget.TextView) activity.findViewById(R.id.btn_use)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_in_use_tag).getVisibility());
        // A fresh activity loads again from the server, so its decorated value of 1 shows the
        // server kept the change, not just the first screen's state.
        DecoratorActivity again = Robolectric.buildActivity(DecoratorActivity.class).setup().get();
        waitFor(() -> !again.getTabs().isEmpty());
        assertEquals(1, (int) again.getTabs().get(0).get(0).getDecorated());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/decorator.png"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop returns quietly on timeout; the asserts after each call catch a condition that
        // never held.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
