/*
 * Takes a network response and publishes its room to the owning view model's room LiveData, but
 * only when the response counts as successful and carries room data.
 */
package app.dorridex;

import com.pelrito.meet.biz.live.LiveDorriDexRoom;
import com.pelrito.meet.network.BaseResponse;

import app.common.DisplayUtils;
import app.network2.BaseResponseHandler;

public final class LiveRoomResponseCallback extends BaseResponseHandler {
    public final DorriDexViewModel owner;

    public LiveRoomResponseCallback(DorriDexViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object obj) {
        BaseResponse<LiveDorriDexRoom> response = (BaseResponse<LiveDorriDexRoom>) obj;
        LiveDorriDexRoom liveDorriDexRoom = response != null ? (LiveDorriDexRoom) response.getData() : null;
        boolean isSuccess = DisplayUtils.isSuccess(response);
        // A null response or null data leaves the current value untouched, so observers see no
        // update.
        if (isSuccess && liveDorriDexRoom != null) {
            DorriDexViewModel viewModel = this.owner;
            viewModel.getRoomLiveData().setValue(liveDorriDexRoom);
        }
    }
}
