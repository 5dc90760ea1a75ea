/*
 * Several click listeners in this package call onCameraClick, switchCamera, toggleMic and
 * cancelFastMatchFree on the layout's presenter. Gift sending takes a GiftSend describing the
 * gift.
 */
package app.videochat;

import com.pelrito.meet.biz.gift.GiftSend;

import app.base.BaseView;

/**
 * Actions the call screen asks of its presenter.
 */
public interface VideoChatView extends BaseView {

    void onCameraClick();

    void showRechargeDialog();

    void sendInputText();

    void scrollMessages();

    void showEndDialog();

    void showRechargePopup();

    void switchCamera();

    void showGiftPanel();

    void showInput();

    void sendGift(GiftSend gift);

    void cancelFastMatchFree();

    void follow();

    void report();

    void toggleMic();

}
