/*
 * Checks that LiveChatPresenter.onMessage with an empty string adds no row to the room's chat
 * list, which LuckyResultController holds. The controller is built with a proxy of
 * LiveRoomCallbacks whose methods all return defaults.
 */
package app.live.askgift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.live.LiveRoomCallbacks;
import app.liveroom.LiveChatPresenter;

/** An empty chat message is not sent to the room's chat (a sent one: LiveRoomActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomChatTest {

    @Before
    public void setUp() {
        // AppContextHolder.context is static; it is set before any room object is built.
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    /** The room screen's callbacks; none of them is needed for the chat list. */
    private static LiveRoomCallbacks noCallbacks() {
        // The proxy's methods return false for boolean, zero for the listed numeric types and null
        // for everything else, so nothing the chat list calls on it does any work.
        return (LiveRoomCallbacks) Proxy.newProxyInstance(LiveRoomCallbacks.class.getClassLoader(),
                new Class<?>[]{LiveRoomCallbacks.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class || type == long.class || type == short.class || type == byte.class) return 0;
                    if (type == float.class || type == double.class) return 0.0;
                    return null;
                });
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckyResultController room = new LuckyResultController(noCallbacks(), activity, null);

        new LiveChatPresenter(activity, null).onMessage("");
        // Runs whatever onMessage posted before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // This is the adapter of the controller built above; zero rows means the empty message
        // never reached the list.
        assertEquals(0, room.getAdapter().getItemCount());
    }
}
