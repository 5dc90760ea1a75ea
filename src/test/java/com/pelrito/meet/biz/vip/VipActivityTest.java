/*
 * Loads the server's VIP plans into the shared strategy with AccountManager.fetchVipChannel and
 * waits until vipInfos is set. It then opens the two views that read them: VipActivity through the
 * /user/vip route and VipDialog through the fast match header. setUp starts the server with
 * MoneyStart.begin(120). tearDown stops it and nulls vipInfos and vipList, since the strategy is
 * shared and a later test would otherwise find plans already loaded.
 */
package com.pelrito.meet.biz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.fastmatch.FastMatchLayout;
import com.lorsavio.meet.R;
import org.robolectric.shadows.ShadowDialog;
import router.Router;

import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.billing.MoneyStart;
import com.pelrito.meet.biz.strategy.StrategyManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * VIP: the plans the stand-in server sells are loaded into the strategy (as the user centre
 * asks), where the VIP screen (its route) and the VIP dialog read and list them, the second one
 * preselected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = MoneyStart.begin(120);
    }

    @After
    public void tearDown() throws Exception {
        MoneyStart.end(server);
        StrategyManager.getInstance().getStrategy().vipInfos = null;
        StrategyManager.getInstance().getStrategy().vipList = null;
    }

    @Test
    public void vipScreenListsThePlansOfTheServer() throws Exception {
        // The call is made with null; only its effect of filling the strategy's vipInfos matters
        // here.
        AccountManager.fetchVipChannel(null);
        MoneyStart.waitFor(() -> StrategyManager.getInstance().getStrategy().vipInfos != null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build("/user/vip").navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric only records the route's start, so the VIP screen is built from that intent.
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        RecyclerView plans = vip.channelList;
        // The plans are read when the screen is created, so no polling is needed once vipInfos was
        // set.
        assertEquals(3, plans.getAdapter().getItemCount());
        // selectedChannel indexes vipInfoList, and the preselected plan is the one with code 1251.
        assertEquals("1251", vip.vipInfoList.get(vip.selectedChannel).getCode());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        new java.io.File("target/screens").mkdirs();
        start.StartRun.save(vip.getWindow().getDecorView(), new java.io.File("target/screens/money_vip.png"));
    }

    /** The fast match header's VIP area opens the VIP dialog with the same plans, the second chosen. */
    @Test
    public void fastMatchVipAreaOpensTheVipDialog() throws Exception {
        AccountManager.fetchVipChannel(null);
        MoneyStart.waitFor(() -> StrategyManager.getInstance().getStrategy().vipInfos != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FastMatchLayout header = new FastMatchLayout(host);
        // onClick is called directly with the header's vipLayout, without the header being
        // attached to any window.
        header.onClick(header.binding.vipLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no VIP dialog", dialog instanceof VipDialog && dialog.isShowing());
        RecyclerView plans = dialog.findViewById(R.id.aty_rc);
        assertEquals(3, plans.getAdapter().getItemCount());
        // Position 1 is the second plan, the same preselection the VIP screen makes.
        assertEquals(1, ((VipChannelAdapter) plans.getAdapter()).selectedPosition);
    }
}
