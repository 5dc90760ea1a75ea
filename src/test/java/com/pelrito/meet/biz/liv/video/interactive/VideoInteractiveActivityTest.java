/*
 * Drives a signed-in home screen through the wall presenter's anchor dialog into
 * VideoInteractiveActivity, then checks the page's nickname, its video list and that its call
 * button starts CallingActivity. signIn gets the home activity from SignedInHome.open, and close
 * releases it after each test, so every test starts with a fresh session. The test reads each
 * started intent with SignedInHome.next and builds the next activity from it itself.
 */
package com.pelrito.meet.biz.liv.video.interactive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.call.event.SignedInHome;
import app.valneza.AnchorWallPresenter;
import com.pelrito.meet.biz.liv.calling.CallingActivity;
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;
import com.pelrito.meet.biz.wall.singlewall.Tag;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wall host with videos opens the video page: it shows the host and their videos as the server
 * lists them, and its call button rings the host.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VideoInteractiveActivityTest {
    private SignedInHome app;

    @Before
    public void signIn() throws Exception {
        app = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        app.close();
    }

    @Test
    public void aHostsVideosShowAndTheCallButtonRings() throws Exception {
        // The host's list holds exactly one video path, so the page's recycler adapter must report
        // one item below, and "Ana" is the name the nickname view must show.
        AnchorPopular host = new AnchorPopular(false, 22, "", "", "PH", 2, "Ana", "", "20002", "Online", 60,
                new ArrayList<>(Arrays.asList("video/20002/1.mp4")), "min", null);
        new AnchorWallPresenter(new Tag("Popular", "Popular", "All", "All")).showAnchorDialog(app.home, host);
        Intent open = SignedInHome.next(app.home);
        assertEquals(VideoInteractiveActivity.class.getName(), open.getComponent().getClassName());

        VideoInteractiveActivity page = Robolectric.buildActivity(VideoInteractiveActivity.class, open).setup().get();
        assertEquals("Ana", page.mHolder.getAdapter().getNicknameView().getText().toString());
        // The video list adapter is attached later than the nickname is set, so the test waits for
        // it before counting; counting at once would call getItemCount on a null adapter.
        SignedInHome.await(() -> page.mHolder.getAdapter().getRecyclerView().getAdapter() != null);
        assertEquals(1, page.mHolder.getAdapter().getRecyclerView().getAdapter().getItemCount());
        SignedInHome.save(page, "video_page");

        page.mHolder.getAdapter().getVideoCallView().performClick();
        Intent calling = SignedInHome.next(page);
        assertEquals(CallingActivity.class.getName(), calling.getComponent().getClassName());
    }
}
