package com.pelrito.meet.biz.live.decorator.dress;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

/** Dress-up: the screen groups the user's decorations from the stand-in server into its tabs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DecoratorActivityTest {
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
        ShadowLooper.idleMainLooper();
        ((usercenter.UserCenterFragment) start.home.getBinding().tabContainer.getCurrentTabFragment()).getLayout()
                .decoratorLayer.performClick();
        // as on a device, the server answers after the first frame (when the tab list gets its tabs)
        java.util.concurrent.CountDownLatch firstFrame = new java.util.concurrent.CountDownLatch(1);
        StandInServer server = start.server;
        server.getServer().setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request)
                    throws InterruptedException {
                firstFrame.await(10, java.util.concurrent.TimeUnit.SECONDS);
                return server.dispatch(request);
            }
        });
        DecoratorActivity activity = Robolectric.buildActivity(DecoratorActivity.class, SignedInHome.next(start.home)).setup().get();
        waitFor(() -> activity.getTabAdapter().getItemCount() == 3);
        firstFrame.countDown();
        waitFor(() -> !activity.getTabs().isEmpty());
        // cars, frames, bubbles: the car on the first tab, the frame on the second
        assertEquals(3, activity.getTabs().size());
        assertEquals("car_1", activity.getTabs().get(0).get(0).getCode());
        assertEquals("frame_1", activity.getTabs().get(1).get(0).getCode());
        assertEquals(1, activity.getDecoratorAdapter().getItemCount());
        assertEquals(View.GONE, activity.getGroupEmpty().getVisibility());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(activity.getWindow().getDecorView(), new java.io.File("target/screens/decorator.png"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
