package guardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pelrito.meet.biz.detail.GuardianItem;
import com.pelrito.meet.biz.detail.Guardians;
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView;
import com.pelrito.meet.network.BaseResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The profile's guardians entry, filled from the guardians answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class GuardianCallbackTest {

    /** App.onCreate names Glide's view tag, which Glide allows only before its first request (once a process on a device). */
    @After
    public void forgetGlideRequests() throws Exception {
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    private static GuardianItem item(String nickname, int sort) {
        GuardianItem item = new GuardianItem();
        item.setNickname(nickname);
        item.setSort(sort);
        return item;
    }

    @Test
    public void theEntryShowsTheTopGuardianAndStaysEmptyWithoutOne() {
        app.common.AppContextHolder.context = RuntimeEnvironment.getApplication();
        GuardianEntranceView view = new GuardianEntranceView(RuntimeEnvironment.getApplication(), null);
        Guardians guardians = new Guardians();
        ArrayList<GuardianItem> items = new ArrayList<>();
        items.add(item("Second", 2));
        items.add(item("First", 1));
        guardians.setGuardianData(items);

        new GuardianCallback(view).onResponse(new BaseResponse<>(0, guardians, null, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view.binding.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, view.binding.contentLayout.getVisibility());
        assertEquals("First", view.binding.subtitleText.getText().toString());

        GuardianEntranceView empty = new GuardianEntranceView(RuntimeEnvironment.getApplication(), null);
        new GuardianCallback(empty).onResponse(new BaseResponse<>(0, new Guardians(), null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.binding.rootLayout.getVisibility());
        assertEquals(View.GONE, empty.binding.contentLayout.getVisibility());
    }
}
