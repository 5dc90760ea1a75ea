/*
 * Response handler that casts each response to BaseResponse and passes it, and any error, on to
 * BaseResponseHandler.
 */
package app.network.response;

import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class BaseResponseObserver extends BaseResponseHandler {
    @Override
    public final void onError(@NotNull Throwable e) {
        super.onError(e);
    }

    @Override
    public final void onResponse(Object o) {
        // Any object that is not a BaseResponse throws ClassCastException here; null passes the
        // cast.
        BaseResponse response = (BaseResponse) o;
        super.onResponse(response);
        // Only code 0 with non-null data reaches the extra step; a null response skips it.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            Objects.toString(response.getData());
        }
    }
}
