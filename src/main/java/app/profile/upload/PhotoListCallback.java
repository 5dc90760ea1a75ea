/*
 * Takes a list of earlier photo uploads, adds a pending slot when the list is short, and hands it
 * to the PhotoListAdapter held by the owning PhotoUploadCallback.
 */
package app.profile.upload;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload;

import java.util.ArrayList;

public final class PhotoListCallback implements ValueCallback<ArrayList<MediaUpload>> {
    public final PhotoUploadCallback owner;

    public PhotoListCallback(PhotoUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(ArrayList<MediaUpload> value) {
        ArrayList earlierFiles = (ArrayList) value;
        this.owner.getClass();
        // Append an empty upload slot while the list holds fewer than 9 items.
        if (earlierFiles.size() < 9) {
            // The received list itself is mutated: 8 entries become 9 with the slot last, and 9
            // entries stay at 9.
            earlierFiles.add(MediaUpload.Companion.createPendingUpload());
        }

        // The limit is refreshed first, then the items are set, then the profile is refreshed, all
        // on the padded list.
        this.owner.presenter.refreshUploadLimit(earlierFiles);
        this.owner.presenter.setItems(earlierFiles);
        PhotoListAdapter.refreshUserProfile(this.owner.presenter);
    }
}
