/*
 * Follows a signed-in user from the user centre to the block list and through one unblock.
 * SignedInHome.open supplies the home activity and the server before each test, and close tears
 * them down after it. The test clicks the user centre's row, builds BlockedListActivity from
 * SignedInHome.next, waits for the list's adapter and lays the list out at 1080 by 1920. It then
 * unblocks the only row through the confirm dialog and searches the server's recorded requests for
 * the delete call.
 */
package com.pelrito.meet.biz.block.mvp;

import start.StartRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialog;
import app.call.event.SignedInHome;
import block.ui.BlockedUserAdapter;
import blockedlist.BlockedListFragment;
import blockedlist.BlockedListView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import usercenter.UserCenterFragment;

/** Opened from the user centre's row, the block list shows the server's blocked users; a confirmed unblock removes the row and tells the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing image decodes to null, as on a device
public class BlockedListActivityTest {
    private SignedInHome start;

    @Before
    public void signIn() throws Exception {
        start = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        start.close();
    }

    @Test
    public void aConfirmedUnblockRemovesTheRowAndTellsTheServer() throws Exception {
        start.home.selectTab("user");
        ShadowLooper.idleMainLooper();
        UserCenterFragment me = (UserCenterFragment) start.home.getBinding().tabContainer.getCurrentTabFragment();
        me.getLayout().blocksLayer.performClick(); // the user centre's "Blocked list" row
        // The activity is built by hand from SignedInHome.next(start.home), because Robolectric
        // records started activities without running them.
        BlockedListActivity activity = Robolectric.buildActivity(BlockedListActivity.class, SignedInHome.next(start.home)).setup().get();
        ShadowLooper.idleMainLooper();
        BlockedListFragment fragment = (BlockedListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorsavio.meet.R.id.fragment_container);
        BlockedListView list = (BlockedListView) fragment.presenter.view;
        // The adapter stays null until the blocked users arrive, so its appearance marks the data
        // as loaded; exactly one blocked user is expected.
        SignedInHome.await(() -> list.adapter != null);
        assertNotNull("the blocked users arrived", list.adapter);
        assertEquals(1, list.adapter.getItemCount());
        // An exact measure and layout give the RecyclerView a size. Without one it creates no view
        // holders, and the holder lookup at position 0 below would return null.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        StartRun.save(activity.getWindow().getDecorView().getRootView(), new java.io.File("target/screens/BlockedList.png"));

        BlockedUserAdapter.BlockViewHolder row =
                (BlockedUserAdapter.BlockViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        row.binding.titleText.performClick(); // "Unblock"
        ShadowLooper.idleMainLooper();
        // The loop keeps the last ConfirmDialog among the activity's fragments; if none was shown,
        // confirm stays null and the test fails with a NullPointerException.
        ConfirmDialog confirm = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) shown;
            }
        }
        confirm.requireDialog().findViewById(com.lorsavio.meet.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();

        // The row is gone and the empty view is showing after a single looper pass following the
        // confirm.
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        boolean told = false;
        RecordedRequest request;
        // Requests are taken in arrival order, each with up to five seconds of waiting. Earlier
        // ones, such as the list load, are skipped until a request to the del path carries 20002
        // in its body, and a null from takeRequest ends the loop without a match.
        while (!told && (request = start.server.getServer().takeRequest(5, TimeUnit.SECONDS)) != null) {
            told = request.getPath().endsWith("/memory_second_table/del")
                    && request.getBody().readUtf8().contains("20002");
        }
        assertEquals("the server was told to unblock 20002", true, told);
    }
}
