/*
 * Opens a signed-in home through SignedInHome before the test and closes it after. The test
 * switches to the user tab and clicks the user centre's level row. It then builds LevelAcitivty
 * from the intent that click started and waits for its level list adapter. Finally it checks the
 * level text, the progress and the row count, and saves a screenshot of the window.
 */
package com.pelrito.meet.biz.level;

import static org.junit.Assert.assertEquals;

import app.call.event.SignedInHome;
import org.junit.After;
import start.StartRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Levels and medals: the user centre's level row opens the level page with the stand-in's level. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LevelAcitivtyTest {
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
    public void theLevelRowOpensTheLevelAndItsMedals() throws Exception {
        start.home.selectTab("user");
        ShadowLooper.idleMainLooper();
        ((usercenter.UserCenterFragment) start.home.getBinding().tabContainer.getCurrentTabFragment()).getLayout()
                .levelLayer.performClick();
        LevelAcitivty level = Robolectric.buildActivity(LevelAcitivty.class, SignedInHome.next(start.home)).setup().get();
        // The checks below run only once the level list has an adapter, not as soon as setup
        // returns.
        SignedInHome.await(() -> level.binding.levelList.getAdapter() != null);
        // level 3 of 4, 300 coins recharged and 100 to go; the medal table: a header row and the four levels
        assertEquals("LV 3", level.binding.levelText.getText().toString());
        // 75 is the share of the level already recharged: 300 coins of 300 + 100, so 300 / 400 =
        // 0.75, shown as 75.
        assertEquals(75, level.binding.progressBar.getProgress());
        assertEquals(5, level.binding.levelList.getAdapter().getItemCount());
        // A short idle lets pending main-thread work settle before the decor view is saved to
        // target/screens/level.png.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRun.save(level.getWindow().getDecorView(), new java.io.File("target/screens/level.png"));
    }
}
