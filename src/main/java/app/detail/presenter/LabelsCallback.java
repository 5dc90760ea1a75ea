/*
 * Receives a BroadcasterExtraInfo and passes its labels, then its gift list, to the presenter's
 * view. A null value is dropped and no call is made.
 */
package app.detail.presenter;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.detail.BroadcasterExtraInfo;

import java.util.List;

import com.pelrito.meet.biz.live.LiveGiftReceived;

import java.util.Collections;

public final class LabelsCallback implements ValueCallback<BroadcasterExtraInfo> {
    public final DetailPresenterImpl presenter;

    @Override
    public final void onReceiveValue(BroadcasterExtraInfo value) {
        BroadcasterExtraInfo info = (BroadcasterExtraInfo) value;
        if (info != null) {
            List<String> labels = info.getLabelsList();
            this.presenter.view.onLabelsLoaded(labels);
            List<String> giftList = info.getGiftList();
            // Collections.emptyList returns a shared immutable list, so the receiver must not add
            // to it.
            List<LiveGiftReceived> instance = Collections.emptyList();
            // The labels go out first, then the gift list together with an empty live-gift
            // instance.
            this.presenter.view.onLabelsReady(giftList, instance);
        }

    }

    /**
     * Keeps the presenter whose view field receives both calls.
     */
    public LabelsCallback(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
