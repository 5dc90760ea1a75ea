/*
 * Turns the report request's outcome into a toast after the base handler has run. Code 0 shows the
 * localized report_success text, and any other code shows the server message if it has one. A
 * transport error shows the generic error text, and a null response shows nothing.
 */
package app.dialog;

import android.text.TextUtils;

import app.common.ToastHelper;
import strings.StringResources;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class ReportResponseHandler extends BaseResponseHandler {
    @Override
    public final void onResponse(Object object) {
        BaseResponse response = (BaseResponse) object;
        super.onResponse(response);

        if (response != null) {
            if (response.getCode() != 0) { //not success
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastHelper.Companion.show(response.getMsg());
                }
            } else
            {//success
                ToastHelper.Companion.show(StringResources.getString("report_success"));
            }
        }
    }

    @Override
    public final void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        ToastHelper.Companion.show(StringResources.getString("error"));
    }
}
