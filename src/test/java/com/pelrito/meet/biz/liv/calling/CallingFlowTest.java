package com.pelrito.meet.biz.liv.calling;

import app.account.AccountManager;
import app.actions.CoinManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import app.call.event.VideoCallManager;
import app.call.state.ChattingState;
import app.chat2.CmdDispatcher;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity;
import org.json.JSONObject;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import camerapreview.CameraPreview;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import app.billing.GooglePayManager;
import com.android.billingclient.api.Purchase;
import playbilling.UnpaidBillingClient;
import app.call.event.SignedInHome;
import app.callrecord.CallRecordDatabaseHolder;
import app.callrecord.CallRecordRepository;
import com.pelrito.meet.biz.entity.CallRecordInfo;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationActivity;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An outgoing video call: the wall's call button opens the calling screen, which opens a channel
 * at the stand-in; the callee's pick-up opens the in-call screen; a hang-up from the server ends
 * the chat and leads a user who has bought coins to the evaluation screen, and the finished call is
 * in the call records with the server's duration; an unrecharged user is offered the store's goods.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CallingFlowTest {
    private SignedInHome app;

    @Before
    public void signIn() throws Exception {
        app = SignedInHome.open();
    }

    @After
    public void close() throws Exception {
        app.close();
        CallRecordDatabaseHolder.INSTANCE.setDatabase(null);
    }

    @Test
    public void aPickedUpCallChatsUntilTheServerHangsUp() throws Exception {
        VideoChatActivity inCall = app.callFromWall();
        SignedInHome.await(() -> inCall.mvpDelegate.presenter.mOppositeUserInfo != null);
        SignedInHome.save(inCall, "in_call");
        // the partner's details as the server answers them
        assertEquals(inCall.mvpDelegate.presenter.mOppositeUserInfo.getNickname(), ((TextView) inCall.findViewById(R.id.nickname)).getText().toString());
        assertTrue(VideoCallManager.SingletonHolder.instance.stateMachine.state instanceof ChattingState);
        SignedInHome.await(() -> VideoCallManager.SingletonHolder.instance.callingActivity == null);
        assertNull(VideoCallManager.SingletonHolder.instance.callingActivity);

        hangUp();
        SignedInHome.await(inCall::isFinishing);
        assertTrue(inCall.isFinishing());
        assertEquals(InduceActivity.class.getName(), SignedInHome.next(inCall).getComponent().getClassName());
    }

    @Test
    public void aRechargedUsersCallIsRatedAndRecorded() throws Exception {
        // the user has bought coins: the server has the order paid and credits the checked purchase
        SignedInHome.await(() -> GooglePayManager.getInstance().getBillingHelper() != null);
        app.server.setOrderStatus("order-1", 2);
        ((UnpaidBillingClient) GooglePayManager.getInstance().getBillingHelper().getBillingClient()).deliverPurchaseForTest(new Purchase(
                "{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorsavio.meet\",\"productId\":\"100002\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"obfuscatedAccountId\":\"order-1\",\"obfuscatedProfileId\":\"trace-1\",\"acknowledged\":false}", ""));
        SignedInHome.await(() -> Boolean.TRUE.equals(AccountManager.accountInfo.getUserInfo().isRecharge()));

        long placed = System.currentTimeMillis();
        VideoChatActivity inCall = app.callFromWall();
        SignedInHome.await(() -> inCall.mvpDelegate.presenter.mOppositeUserInfo != null);
        long talked = System.currentTimeMillis() + 2000; // a two-second talk
        SignedInHome.await(() -> System.currentTimeMillis() > talked);
        hangUp();
        Intent after = SignedInHome.next(inCall);
        assertEquals(EvaluationActivity.class.getName(), after.getComponent().getClassName());
        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class, after).setup().get();
        // the sheet shows once the server's call result comes: the partner to rate and the call's length
        SignedInHome.await(() -> rate.evaluationComponent.connection.bottomSheet.isShowing());
        SignedInHome.save(rate.evaluationComponent.connection.bottomSheet.getWindow().getDecorView(), "evaluation");
        assertEquals("Lia", rate.evaluationComponent.connection.getBinding().nicknameText.getText().toString());
        assertFalse(rate.isFinishing());

        List<?>[] records = new List<?>[1];
        SignedInHome.await(() -> !(records[0] = readRecords()).isEmpty());
        long ended = System.currentTimeMillis();
        CallRecordInfo record = (CallRecordInfo) records[0].get(0);
        assertEquals("20001", record.getUserId());
        // the call's length as the server saw it, in whole seconds rounded up
        assertTrue(record.getCallDuration() >= 2000 && record.getCallDuration() <= ended - placed + 1000);
    }

    @Test
    public void theGiftPanelOpensOverTheCallAndATapAboveClosesIt() throws Exception {
        VideoChatActivity inCall = app.callFromWall();
        android.view.View panel = inCall.findViewById(R.id.gift_list_container);
        inCall.findViewById(R.id.gift_button).performClick();
        SignedInHome.await(() -> panel.getVisibility() == android.view.View.VISIBLE);
        SignedInHome.save(inCall, "in_call_gifts");
        inCall.findViewById(R.id.gift_list_top).performClick();
        SignedInHome.await(() -> panel.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, panel.getVisibility());
        assertEquals(android.view.View.VISIBLE, inCall.findViewById(R.id.input_bar).getVisibility());
    }

    /** A profile opened by the user's id alone (as a call record's row opens it) calls once the server tells the user's status. */
    @Test
    public void aProfileOpenedByIdAloneCallsItsUser() throws Exception {
        CoinManager.instance().fetchCoins();
        SignedInHome.await(() -> AccountManager.accountInfo.getUserInfo().getAvailableCoins() >= 120);
        com.pelrito.meet.biz.detail.mvp.DetailActivity profile = Robolectric.buildActivity(com.pelrito.meet.biz.detail.mvp.DetailActivity.class,
                new Intent(app.home, com.pelrito.meet.biz.detail.mvp.DetailActivity.class).putExtra("opposite_user_id", "20001")).setup().get();
        TextView status = profile.findViewById(R.id.behavior_tv);
        SignedInHome.await(() -> "Online".contentEquals(status.getText()));
        profile.findViewById(R.id.video_call).performClick();
        assertEquals(CallingActivity.class.getName(), SignedInHome.next(profile).getComponent().getClassName());
    }

    /** A played call's own camera picture closed (the call ended) before the camera opened lets the camera go. */
    @Test
    public void aPreviewClosedBeforeItsCameraOpensLeavesNoCameraOpen() throws Exception {
        CameraManager manager = app.home.getApplicationContext().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraPreview.appContext = app.home.getApplicationContext();
        CameraPreview.cameraManager = manager;
        try {
            TextureView view = CameraPreview.INSTANCE.openPreview(true);
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
            CameraPreview.INSTANCE.closePreview();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(CameraPreview.camera);
        } finally {
            CameraPreview.INSTANCE.closePreview();
            CameraPreview.appContext = null;
            CameraPreview.cameraManager = null;
            CameraPreview.frontFacing = true;
        }
    }

    /** The server's hang-up of the call in progress. */
    private static void hangUp() throws Exception {
        JSONObject hangUp = new JSONObject().put("channelName", VideoCallManager.SingletonHolder.instance.videoCall.getChannelName())
                .put("clientSessionId", VideoCallManager.SingletonHolder.instance.clientSessionId);
        CmdDispatcher.DispatcherHolder.instance.handlers.get("onHangUp").onEvent("onHangUp", "hangup-" + System.nanoTime(), hangUp);
    }

    private List<CallRecordInfo> readRecords() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> CallRecordRepository.getAllRecords(app.home)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
