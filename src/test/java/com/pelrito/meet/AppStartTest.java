/*
 * Checks that App's onCreate, run by Robolectric for the application the manifest names, gets to
 * its end. After it, App.instance must be the running application, RetrofitProvider must hold a
 * converter factory and an OkHttp factory, and ChatManager's holder must be initialized. The
 * server is started once for the class and stopped after its tests. forgetGlideViewRequests is
 * public so that other test classes can reset the same Glide flag before their own App starts.
 */
package com.pelrito.meet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chat2.ChatManager;
import app.retrofit.RetrofitProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/**
 * The app's start: App (from the manifest) runs its onCreate to its end under Robolectric, with
 * the stand-in server answering, and leaves the network layer and the chat set up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The reset runs before any test of this class, because other classes in the same JVM may
        // already have loaded images into views.
        forgetGlideViewRequests();
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * App.onCreate sets Glide's view tag id, which Glide refuses once any image went into a view in this
     * JVM: a test that starts App after others forgets those, as a new process would.
     */
    public static void forgetGlideViewRequests() throws ReflectiveOperationException {
        // Reflection reaches Glide's private static flag. If the field is missing,
        // getDeclaredField throws NoSuchFieldException and the caller fails; passing null as the
        // target is how a static field is set.
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    @Test
    public void onCreateRunsToItsEnd() {
        App app = (App) RuntimeEnvironment.getApplication();
        // assertSame checks that the onCreate of the very application Robolectric created is the
        // one that stored App.instance.
        assertSame(app, App.instance);
        assertNotNull(RetrofitProvider.converterFactory);
        assertNotNull(RetrofitProvider.getOkHttpFactory());
        assertTrue(ChatManager.Holder.INSTANCE.initialized);
    }
}
