/*
 * Hands two small JSON configs to g0_2.c under Robolectric and checks the view intent recorded
 * after the call: with a "url" the intent must carry exactly that address as an ACTION_VIEW, and
 * with only "pkgname" it must carry a market details link built from that package name.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.android.billingclient.api.g0_2;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The upgrade and migration buttons open what their JSON names: its "url", else the store page
 * of its package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeStoreLinkTest {

    /**
     * Robolectric's shadow application records activity starts instead of running them, and
     * getNextStartedActivity returns null when nothing was started, so a test would then fail on a
     * NullPointerException rather than on an assertion.
     */
    private Intent open(JsonObject config) {
        Application app = RuntimeEnvironment.getApplication();
        g0_2.c(app, config);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheConfiguredUrl() {
        JsonObject config = new JsonObject();
        config.addProperty("ver", "9.9.9");
        config.addProperty("url", "https://download.example/meet.apk");
        Intent intent = open(config);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://download.example/meet.apk", intent.getDataString());
    }

    @Test
    public void withoutUrlOpensTheStorePageOfThePackage() {
        JsonObject config = new JsonObject();
        config.addProperty("pkgname", "com.example.other");
        Intent intent = open(config);
        assertEquals("market://details?id=com.example.other", intent.getDataString());
    }
}
