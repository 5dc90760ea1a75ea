/*
 * Starts a StandInServer through MoneyStart before each test and ends it after, so HomeActivity's
 * setup runs against it. The single test builds and sets up HomeActivity under Robolectric and
 * lets the main looper run. It then checks three things: the tab keys and the tab bar agree in
 * count, "message" comes first and "user" last, and the wall is selected both in the bar and in
 * the tab container. Next it selects the message tab and then the user tab, idling the looper
 * after each so the fragment switch is applied before the container is read.
 */
package com.pelrito.meet.biz.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing.MoneyStart;
import app.chat2.MessageTabFragment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;
import usercenter.UserCenterFragment;
import wall.ShowcaseWallFragment;

/**
 * Home: the bottom bar and the tab content hold the same tabs in the same order; the home screen
 * opens on the wall, and choosing a tab shows that tab's page (messages, user centre).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * Held between startServer and stopServer so each test ends the same server it started.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = MoneyStart.serve();
    }

    @After
    public void stopServer() throws Exception {
        MoneyStart.end(server);
    }

    @Test
    public void opensOnTheWallAndSwitchesTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-second idle advances the main looper's clock, so work that setup posted with a
        // delay of up to a second also runs before the tabs are read; a plain idle would run only
        // the tasks already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(home.getTabKeys().size(), home.getTabBar().getTabs().size());
        assertEquals("message", home.getTabKeys().get(0));
        assertEquals("user", home.getTabKeys().get(home.getTabKeys().size() - 1));
        // The wall's position is looked up through indexOfTab instead of a fixed number, so this
        // holds wherever the wall sits in the tab order.
        assertEquals(home.indexOfTab("wall"), home.getTabBar().getSelectedPosition());
        assertEquals("wall", home.getBinding().tabContainer.getCurrentTab());
        assertTrue(home.getBinding().tabContainer.getCurrentTabFragment() instanceof ShowcaseWallFragment);

        home.selectTab("message");
        ShadowLooper.idleMainLooper();
        assertEquals("message", home.getBinding().tabContainer.getCurrentTab());
        assertTrue(home.getBinding().tabContainer.getCurrentTabFragment() instanceof MessageTabFragment);

        home.selectTab("user");
        ShadowLooper.idleMainLooper();
        assertTrue(home.getBinding().tabContainer.getCurrentTabFragment() instanceof UserCenterFragment);
        assertEquals(home.indexOfTab("user"), home.getTabBar().getSelectedPosition());
    }
}
