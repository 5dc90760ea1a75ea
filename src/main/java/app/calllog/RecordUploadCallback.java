/*
 * Response handler for a record upload that takes no action. onResponse casts the result to
 * BaseResponse and turns it into a string, and onError ignores the failure.
 */
package app.calllog;

import app.network2.BaseResponseHandler;
import com.pelrito.meet.network.BaseResponse;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class RecordUploadCallback extends BaseResponseHandler {
    @Override // app.network2.BaseResponseHandler
    public final void onResponse(Object obj) {
        Objects.toString((BaseResponse) obj);
    }

    @Override // app.network2.BaseResponseHandler
    public final void onError(@NotNull Throwable th) {
    }
}
