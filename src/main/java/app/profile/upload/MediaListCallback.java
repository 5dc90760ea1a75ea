/*
 * Takes a fetched upload list, adds a pending upload slot when the list is short, and hands it to
 * the VideoListAdapter held by the owning ResponseCallback.
 */
package app.profile.upload;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload;

import java.util.ArrayList;

public final class MediaListCallback implements ValueCallback<ArrayList<MediaUpload>> {
    public final ResponseCallback owner;

    @Override
    public final void onReceiveValue(ArrayList<MediaUpload> value) {
        ArrayList files = (ArrayList) value;
        this.owner.getClass();
        // Append an empty upload slot while the list holds fewer than 9 items.
        if (files.size() < 9) {
            // The received list is changed in place: 3 entries become 4 with the slot last, and 9
            // or more entries get no slot.
            files.add(MediaUpload.Companion.createPendingUpload());
        }

        // The upload limit is refreshed after padding, so the count includes the slot.
        this.owner.presenter.refreshUploadLimit(files);
        this.owner.presenter.setItems(files);
        VideoListAdapter.refreshUserProfile(this.owner.presenter);
    }

    public MediaListCallback(ResponseCallback owner) {
        this.owner = owner;
    }
}
