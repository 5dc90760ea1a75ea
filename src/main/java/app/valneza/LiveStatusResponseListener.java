/*
 * Unpacks a response and hands its data, cast to a list, to the callback. This happens only when
 * DisplayUtils reports success. Failed responses and a missing callback are dropped silently, with
 * no error reported.
 */
package app.valneza;

import app.common.DisplayUtils;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import java.util.List;

public final class LiveStatusResponseListener extends BaseResponseHandler {
    public final LiveStatusCallback callback;

    public LiveStatusResponseListener(LiveStatusCallback livestatuscallback) {
        this.callback = livestatuscallback;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse baseresponse = (BaseResponse) o;
        if (DisplayUtils.isSuccess(baseresponse)) {
            LiveStatusCallback livestatuscallback = this.callback;
            if (livestatuscallback != null) {
                // The element type goes unchecked here, so a payload of the wrong kind only fails
                // later, when the caller reads the list.
                livestatuscallback.onLiveStatusLoaded(baseresponse != null ? (List) baseresponse.getData() : null);
            }
        }
    }
}
