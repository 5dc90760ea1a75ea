package app.videochat;

import com.pelrito.meet.biz.gift.GiftSend;

import app.base.BaseView;

/**
 * Callbacks the video chat presenter uses to drive the call screen.
 */
public interface VideoChatView extends BaseView {

    void refreshBalance();

    void onReconnecting();

    void switchCamera();

    void toggleMicrophone();

    void onConnected();

    void showEndDialog();

    void showLoading();

    void showGift(GiftSend gift);

    void onScriptResult();

    void dismissLoading();

    void showRemoteVideo();

    void showBeautyPanel();

    void onNetworkError();

    void showRechargeDialog();

}
