/*
 * Starts a photo upload: it builds an UpdateMediaRequest with media type photo, action type 1, the
 * path and the coins. It sends the request through SocialApi with a PhotoUploadCallback bound to
 * the holder's adapter and the same coins.
 */
package app.profile.upload;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;
import com.pelrito.meet.biz.registration.UpdateMediaRequest;

import app.network2.SocialApi;

public final class PhotoUploadListener implements PhotoUploadView.PhotoUploadCallback, PhotoUploadView.PhotoUploadListener {
    public final PhotoListAdapter.PhotoViewHolder owner;

    public final void uploadPhoto(PhotoUploadView view, String photoPath, int coins) {
        PhotoListAdapter adapter = this.owner.getAdapter();
        // A null adapter stops here with a NullPointerException.
        adapter.getClass();
        UpdateMediaRequest request = new UpdateMediaRequest();
        request.setMediaType("photo");
        request.setMediaPath(photoPath);
        request.setActionType(1);
        request.setCoins(coins);
        SocialApi.updateMedia(request, new PhotoUploadCallback(adapter, coins));
    }

    public PhotoUploadListener(PhotoListAdapter.PhotoViewHolder owner) {
        super();
        this.owner = owner;
    }

}
