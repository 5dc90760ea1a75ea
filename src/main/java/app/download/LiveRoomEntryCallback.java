/*
 * Handles a user's live-status response. If the first status has a channel id, it asks for that
 * channel's info with an "h5_rank" request callback and finishes the activity. Otherwise it shows
 * a MelriTiaDialog for the user. Responses that DisplayUtils judges unsuccessful do nothing.
 */
package app.download;

import android.app.Activity;

import app.collections.CollectionUtils2;
import app.common.DisplayUtils;
import app.live.LiveApi;
import app.melritia.MelriTiaDialog;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.live.BroadcastLiveStatus;
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;
import com.pelrito.meet.network.BaseResponse;

import java.util.List;

public final class LiveRoomEntryCallback extends BaseResponseHandler {
    public final Activity activity;
    public final String userId;

    public LiveRoomEntryCallback(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse<List<BroadcastLiveStatus>> responseWrapper = (BaseResponse)response;
        if (DisplayUtils.isSuccessful(responseWrapper)) {
            String channelId = null;
            List<BroadcastLiveStatus> statusList = responseWrapper != null ? responseWrapper.getData() : null;

            // Only the first status counts; a null or empty list leaves channelId null.
            BroadcastLiveStatus liveStatus = statusList != null ? CollectionUtils2.firstOrNull(statusList) : null;
            if (liveStatus != null) {
                channelId = liveStatus.getChannelId();
            }

            // An empty channel id is treated the same as a missing one.
            boolean noChannel = channelId == null || channelId.length() == 0;
            if (noChannel) {
                Activity activityRef = activity;
                String userId = this.userId;
                LiveRoomMsgLinkDataUser userData = new LiveRoomMsgLinkDataUser();
                userData.setUserId(userId);
                userData.setUserType(2);
                (new MelriTiaDialog(activityRef, null, userData)).show();
            } else {
                if (channelId != null) {
                    LiveApi.fetchChannelInfo(channelId, "", new LiveRoomRequestCallback("h5_rank", null));
                }

                // The activity closes right after the fetch starts, whatever the fetch's outcome.
                activity.finish();
            }
        }

    }
}
