/*
 * Starts a video upload: it builds an UpdateMediaRequest with media type video, action type 1, the
 * path and the coins. It sends the request through SocialApi with a VideoUploadCallback that
 * carries the same coins.
 */
package app.profile.upload;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.pelrito.meet.biz.registration.UpdateMediaRequest;

import app.network2.SocialApi;

public final class VideoUploadListener implements VideoUploadView.UploadStatusListener {
    public final VideoListAdapter.VideoViewHolder owner;

    public final void uploadVideo(VideoUploadView view, String videoPath, int coins) {
        VideoListAdapter adapter = owner.getAdapter();
        // A null adapter stops here with a NullPointerException.
        adapter.getClass();
        UpdateMediaRequest request = new UpdateMediaRequest();
        request.setMediaType("video");
        request.setCoins(coins);
        request.setMediaPath(videoPath);
        request.setActionType(1);
        SocialApi.updateMedia(request, new VideoUploadCallback(adapter, coins));
    }

    public VideoUploadListener(VideoListAdapter.VideoViewHolder owner) {
        super();
        this.owner = owner;
    }
}
