/*
 * Builds VideoPlayerActivity straight from an intent carrying a videoUrl extra, then checks that
 * the holder's presenter, a VideoPlayerLayout, kept that URL and that its player is set to play
 * when ready. The @After clears Glide's view requests through AppStartTest so the next test's App
 * starts without them.
 */
package com.pelrito.meet.biz.liv.video.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.videoplayer.VideoPlayerLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video playback: the player screen, opened with a video's URL as a profile's video opens it, plays that URL. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VideoPlayerActivityTest {
    @org.junit.After
    public void close() throws Exception {
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
    }

    @Test
    public void playsTheVideoItWasOpenedWith() {
        ((com.pelrito.meet.App) RuntimeEnvironment.getApplication()).setLastState(0);
        // The URL put here is compared character for character with layout.videoUrl below, so both
        // strings must stay identical.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", "https://cdn.example/video/20001.mp4");
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        VideoPlayerLayout layout = (VideoPlayerLayout) screen.getHolder().presenter;
        assertEquals("https://cdn.example/video/20001.mp4", layout.videoUrl);
        assertTrue(layout.videoView.controller.player.getPlayWhenReady());
    }
}
