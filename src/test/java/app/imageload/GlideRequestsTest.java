/*
 * Checks that Glide.with returns an ImageRequestManager, the type the screens cast to, and that
 * GlideRequests.withContext gives one that can build a load request.
 */
package app.imageload;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens cast Glide's request managers to ImageRequestManager (directly and through
 * GlideRequests): Glide must hand out that type, through the app's generated Glide module.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {

    @Test
    public void glideHandsOutTheAppsRequestManager() {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager manager = Glide.with(context);
        assertTrue(manager instanceof ImageRequestManager);

        ImageRequestManager requests = GlideRequests.withContext(context);
        // load only builds a request; nothing is fetched, because neither into nor submit follows
        // it.
        assertNotNull(requests.load("https://img.example/avatar.png"));
    }
}
