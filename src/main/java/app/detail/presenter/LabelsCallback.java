package app.detail.presenter;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.detail.BroadcasterExtraInfo;

import java.util.List;

import gift.GiftList;

public final class LabelsCallback implements ValueCallback {
    public final DetailPresenterImpl presenter;

    @Override
    public final void onReceiveValue(Object value) {
        BroadcasterExtraInfo info = (BroadcasterExtraInfo) value;
        // A null result sends nothing to the view.
        if (info != null) {
            List<String> labels = info.getLabelsList();
            this.presenter.view.onLabelsLoaded(labels);
            List<String> giftList = info.getGiftList();
            GiftList instance = GiftList.INSTANCE;
            // The labels go out first, then the gift list together with the shared GiftList
            // instance.
            this.presenter.view.onLabelsReady(giftList, instance);
        }

    }

    public LabelsCallback(DetailPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
