/*
 * Handles a channel info reply. The base handler always runs first; then a successful response
 * carrying a SearchLiveRoomItem writes the formatted credit into the tvRoomName view and hands the
 * item to the presenter's LiveRoomCallbacks.
 */
package app.liveroom;

import android.widget.TextView;

import app.databinding.LiveRoomBaseBinding;

import com.pelrito.meet.biz.live.SearchLiveRoomItem;
import com.pelrito.meet.network.BaseResponse;

import app.common.DisplayUtils;
import app.live.LiveRoomCallbacks;
import app.network2.BaseResponseHandler;
import livestream.LiveStreamRoomView;

public final class RoomCreditCallback extends BaseResponseHandler {
    public final LiveRoomPresenter owner;

    @Override
    public final void onResponse(Object object) {
        BaseResponse response = (BaseResponse) object;
        // The base handler runs before the success check, so it sees failed responses too.
        super.onResponse(response);

        if (DisplayUtils.isSuccessful(response)) {

            // The data is cast to SearchLiveRoomItem, so a success with different data would throw
            // here.
            SearchLiveRoomItem info = response != null ? (SearchLiveRoomItem) response.getData() : null;
            if (info != null) {
                LiveRoomPresenter use = owner;

                TextView tvRoomName;
                {
                    LiveStreamRoomView bindingRoom = use.streamRoomView;
                    if (bindingRoom != null) {
                        LiveRoomBaseBinding binding = bindingRoom.getBinding();
                        // tvRoomName is the view that receives the credit text; it stays null if
                        // the room view or its binding is missing.
                        tvRoomName = binding != null ? binding.tvRoomName : null;
                    } else {
                        tvRoomName = null;
                    }
                }
                TextView tvCredit = tvRoomName;
                if (tvCredit != null) {
                    String credit;
                    Long roomCredit = info.getCredit();
                    // A missing credit is shown as the formatted value of 0 rather than leaving
                    // the previous text.
                    long credit2 = 0L;
                    if (roomCredit != null) {
                        credit2 = roomCredit;
                    }
                    credit = DisplayUtils.formatNumber(credit2);
                    tvCredit.setText(credit);
                }

                LiveRoomCallbacks liveCb = use.listener;
                if (liveCb != null) {
                    // Runs even when no text view was found, so the listener is notified
                    // independently of the UI update.
                    liveCb.onRoomItemSelected(info);
                }
            }
        }
    }

    public RoomCreditCallback(LiveRoomPresenter presenter) {
        super();
        owner = presenter;
    }
}
