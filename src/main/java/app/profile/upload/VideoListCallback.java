/*
 * Takes a fetched video list, adds a pending slot when the list is short, and hands it to the
 * VideoListAdapter held by the owning VideoUploadCallback.
 */
package app.profile.upload;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload;

import java.util.ArrayList;

public final class VideoListCallback implements ValueCallback<ArrayList<MediaUpload>> {
    public final VideoUploadCallback owner;

    @Override
    public final void onReceiveValue(ArrayList<MediaUpload> list) {
        ArrayList fileList = (ArrayList) list;
        this.owner.getClass();
        // Append an empty upload slot while the list holds fewer than 9 items.
        if (fileList.size() < 9) {
            // The received list grows in place: 5 entries become 6 with the slot last, and 9
            // entries get no slot.
            fileList.add(MediaUpload.Companion.createPendingUpload());
        }

        // Refreshing the limit after padding means the slot is counted.
        this.owner.presenter.refreshUploadLimit(fileList);
        this.owner.presenter.setItems(fileList);
        VideoListAdapter.refreshUserProfile(this.owner.presenter);
    }

    public VideoListCallback(VideoUploadCallback owner) {
        this.owner = owner;
    }
}
