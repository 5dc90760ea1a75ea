/*
 * Drives the message span builder with a user lookup stub that only records the avatar callback,
 * so the test decides when the avatar arrives. The first build has no avatar span and asks for the
 * avatar. Delivering a drawable through the saved callback fires the ready listener once, and the
 * next build holds one drawable span, with the markup replaced by the nickname. The second test
 * checks that an opener with no closing tag is left as plain text.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;

import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live message names a user whose avatar is not loaded yet: it is asked for, cached, and shown on the rebuild. */
@RunWith(RobolectricTestRunner.class)
public class LiveMsgAvatarTest {

    @Test
    public void avatarLoadedLaterIsCachedAndShownOnRebuild() {
        final String userId = "avatar-test-user";
        LiveMsgSpanBuilder builder = new LiveMsgSpanBuilder(RuntimeEnvironment.getApplication());
        final LiveRoomMsgLinkDataUser user = new LiveRoomMsgLinkDataUser();
        user.setUserId(userId);
        user.setNickname("Ann");
        // One-element arrays let the anonymous class and the lambda write values the test reads
        // afterwards.
        final CacheLoadCallback[] requested = new CacheLoadCallback[1];
        builder.setUserLookup(new LiveMsgSpanBuilder.UserLookup() {
            @Override
            public void requestAvatar(String id, CacheLoadCallback callback) {
                requested[0] = callback;
            }

            @Override
            public LiveRoomMsgLinkDataUser findUser(String id) {
                // Only the test's own id resolves; any other id gives null.
                return userId.equals(id) ? user : null;
            }
        });
        final int[] ready = {0};
        builder.readyListener = () -> ready[0]++;
        builder.appendText("{#user:{\"showType\":\"avatar\",\"userId\":\"" + userId + "\",\"clickable\":\"false\"}#} hi");

        SpannableStringBuilder first = builder.build();
        assertNotNull("the missing avatar is requested", requested[0]);
        // No drawable span yet, as the avatar has not arrived.
        assertEquals(0, first.getSpans(0, first.length(), ScaledDrawableSpan.class).length);

        requested[0].onDrawable(new ColorDrawable(Color.RED));
        assertEquals("the builder is told to rebuild", 1, ready[0]);

        SpannableStringBuilder second = builder.build();
        assertEquals(1, second.getSpans(0, second.length(), ScaledDrawableSpan.class).length);
        // The markup became the nickname "Ann", followed by the message's " hi".
        assertEquals("Ann hi", second.toString());
    }

    @Test
    public void strayMarkupOpenerStaysAsText() {
        LiveMsgSpanBuilder builder = new LiveMsgSpanBuilder(RuntimeEnvironment.getApplication());
        builder.appendText("hi {#} there");
        assertEquals("hi {#} there", builder.build().toString());
    }
}
