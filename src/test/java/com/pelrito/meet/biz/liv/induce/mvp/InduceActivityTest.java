/*
 * Opens a signed-in home before the test and closes it after. The test calls from the wall, waits
 * for the partner's details, then leaves with back and confirms the dialog that appears. It checks
 * that the next started activity is InduceActivity, builds it and saves a screenshot. The goods
 * list must hold at least one item.
 */
package com.pelrito.meet.biz.liv.induce.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.call.event.SignedInHome;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A call ended once the partner's details have come: a user who never recharged is offered the
 * store's goods (the induce screen) instead of the evaluation.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class InduceActivityTest {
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
    public void anUnrechargedUserIsOfferedGoodsAfterTheCall() throws Exception {
        VideoChatActivity inCall = app.callFromWall();
        SignedInHome.await(() -> inCall.mvpDelegate.presenter.mOppositeUserInfo != null);
        // Back opens a confirmation dialog, found as the latest dialog; clicking its tv_confirm
        // button is what ends the call here.
        inCall.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(io.rong.sight.R.id.tv_confirm).performClick();
        Intent after = SignedInHome.next(inCall);
        assertEquals(InduceActivity.class.getName(), after.getComponent().getClassName());
        InduceActivity offer = Robolectric.buildActivity(InduceActivity.class, after).setup().get();
        SignedInHome.save(offer, "induce");
        // A non-empty goods list shows the offer screen has its goods once setup is done.
        assertTrue(offer.controller.controller.goodsList.getAdapter().getItemCount() > 0);
    }
}
