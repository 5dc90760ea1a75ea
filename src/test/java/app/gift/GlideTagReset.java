package app.gift;

import com.bumptech.glide.request.target.ViewTarget;
import java.lang.reflect.Field;

/**
 * App.onCreate sets Glide's view tag id, which Glide allows only before its first request, once
 * a process, as on a device. Robolectric makes a new App for each test in one process: a test
 * whose screen loaded images lets the next App set the id again.
 */
public final class GlideTagReset {
    private GlideTagReset() {
    }

    public static void afterTest() throws ReflectiveOperationException {
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }
}
