/*
 * A runnable carrying one received gift. When run, it hands that gift to the presenter's
 * infoPresenter on whichever thread executes it.
 */
package app.videochat;

import com.pelrito.meet.biz.gift.GiftReceive;

public final class GiftReceiveRunnable implements Runnable {
    public final VideoChatPresenter presenter;
    public final GiftReceive gift;

    public GiftReceiveRunnable(VideoChatPresenter presenter, GiftReceive gift) {
        this.presenter = presenter;
        this.gift = gift;
    }

    @Override
    public final void run() {
        presenter.infoPresenter.handleGiftReceive(gift);
    }
}
