package com.pelrito.meet.biz.block.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialog;
import app.retrofit.RetrofitProvider;
import block.ui.BlockedUserAdapter;
import blockedlist.BlockedListFragment;
import blockedlist.BlockedListView;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.strategy.StrategyManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** The block list shows the server's blocked users; a confirmed unblock removes the row and tells the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class BlockedListActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        com.pelrito.meet.AppStartTest.forgetGlideViewRequests();
        RetrofitProvider.retrofits.clear();
        RetrofitProvider.defaultRetrofit = null;
    }

    @Test
    public void aConfirmedUnblockRemovesTheRowAndTellsTheServer() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setLastState(0);
        StrategyManager.getInstance().getStrategy(); // loaded after login
        BlockedListActivity activity = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BlockedListFragment fragment = (BlockedListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorsavio.meet.R.id.fragment_container);
        BlockedListView list = (BlockedListView) fragment.presenter.view;
        long end = System.currentTimeMillis() + 10_000;
        while (list.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the blocked users arrived", list.adapter);
        assertEquals(1, list.adapter.getItemCount());
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);

        BlockedUserAdapter.BlockViewHolder row =
                (BlockedUserAdapter.BlockViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        row.binding.titleText.performClick(); // "Unblock"
        ShadowLooper.idleMainLooper();
        ConfirmDialog confirm = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) shown;
            }
        }
        confirm.requireDialog().findViewById(com.lorsavio.meet.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        boolean told = false;
        RecordedRequest request;
        while (!told && (request = server.getServer().takeRequest(5, TimeUnit.SECONDS)) != null) {
            told = request.getPath().endsWith("/memory_second_table/del")
                    && request.getBody().readUtf8().contains("20002");
        }
        assertEquals("the server was told to unblock 20002", true, told);
    }
}
