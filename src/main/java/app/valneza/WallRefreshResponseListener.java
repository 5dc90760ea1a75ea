/*
 * Handles a wall refresh response by letting the base handler process it first. A response with
 * code 0 and non-null data is then posted to the main thread as a TaskRunnable that holds the
 * presenter and the response.
 */
package app.valneza;

import app.live.callbacks.TaskRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

public final class WallRefreshResponseListener extends BaseResponseHandler {
    public final AnchorWallPresenter view;

    public WallRefreshResponseListener(AnchorWallPresenter anchorwallpresenter) {
        this.view = anchorwallpresenter;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse baseresponse = (BaseResponse) o;
        super.onResponse(baseresponse);
        // Other codes and null data get only the base handler's processing.
        if (baseresponse != null && baseresponse.getCode() == 0 && baseresponse.getData() != null) {
            AndroidSchedulers.mainThread().scheduleDirect(new TaskRunnable(2, this.view, baseresponse));
        }
    }
}
