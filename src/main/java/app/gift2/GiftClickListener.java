/*
 * Forwards a click on one gift item to the adapter's click listener, passing the GiftSend bound at
 * construction.
 */
package app.gift2;

import android.view.View;

import com.pelrito.meet.biz.gift.GiftSend;

public final class GiftClickListener implements View.OnClickListener {

    public final GiftBannerAdapter presenter;
    public final GiftSend gift;

    public GiftClickListener(GiftBannerAdapter presenter, GiftSend gift) {
        this.presenter = presenter;
        this.gift = gift;
    }

    @Override
    public final void onClick(View v) {
        // clickListener is read from the adapter at click time, so the listener used is whichever
        // one is current then.
        presenter.clickListener.onGiftClick(gift);
    }
}
