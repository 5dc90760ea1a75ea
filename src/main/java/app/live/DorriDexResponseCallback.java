/*
 * Handles a reply whose data is a LiveDorriDexRoom. When DisplayUtils.isSuccess accepts the
 * response and a room is present, it opens a DorriDexEvaluateDialog on the stored activity, with a
 * GiftEvaluationSender built from the stored channel name.
 */
package app.live;

import com.pelrito.meet.biz.live.LiveDorriDexRoom;
import com.pelrito.meet.biz.live.LiveRoomActivity;
import com.pelrito.meet.network.BaseResponse;

import app.common.DisplayUtils;
import app.live.dialog.DorriDexEvaluateDialog;
import app.network2.BaseResponseHandler;

public final class DorriDexResponseCallback extends BaseResponseHandler {
    public final LiveRoomActivity activity;
    public final String channelName;

    public DorriDexResponseCallback(LiveRoomActivity liveRoomActivity, String str) {
        this.activity = liveRoomActivity;
        this.channelName = str;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        LiveDorriDexRoom liveDorriDexRoom;
        // A null response yields a null room, so the check below skips the dialog instead of
        // dereferencing it.
        if (baseResponse != null) {
            liveDorriDexRoom = (LiveDorriDexRoom) baseResponse.getData();
        } else {
            liveDorriDexRoom = null;
        }
        if (DisplayUtils.isSuccess(baseResponse) && liveDorriDexRoom != null) {
            new DorriDexEvaluateDialog(this.activity, liveDorriDexRoom, new GiftEvaluationSender(this.channelName)).show();
        }
    }
}
