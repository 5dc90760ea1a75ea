/*
 * The view contract for a gift-send screen: loading, error, enabling the send control, refreshing,
 * and showing a sent gift.
 */
package app.chat3;

import com.pelrito.meet.biz.gift.GiftSend;

import app.base.BaseView;

public interface GiftSendView extends BaseView {

	void hideLoading();

	void showSendError();

	void setSendEnabled(boolean bl);

	void refreshGifts();

	void showGiftSend(GiftSend aGift);
}
