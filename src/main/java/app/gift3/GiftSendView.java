/*
 * View contract for sending a gift and for teardown.
 */
package app.gift3;

import com.pelrito.meet.biz.gift.GiftSend;

import app.base.BaseView;

public interface GiftSendView extends BaseView {
    void onDestroy();

    void onSendGift(GiftSend giftSend);
}
