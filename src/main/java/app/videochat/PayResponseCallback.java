/*
 * Handles the server reply to a camera payment. A failure code that comes with a message is shown
 * as a toast and nothing else happens. Otherwise, a true data flag switches the camera and shows
 * pay_success. In that branch the camera configuration is always refreshed.
 */
package app.videochat;

import androidx.annotation.NonNull;

import app.account.util.CameraRedDotChecker;
import app.common.ToastHelper;
import app.network2.BaseResponseHandler;
import com.pelrito.meet.network.BaseResponse;

import strings.StringResources;

public final class PayResponseCallback extends BaseResponseHandler {
    public final VideoChatPresenter presenter;

    public PayResponseCallback(VideoChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Errors get only the base handler's behaviour.
     */
    @Override
    public final void onError(@NonNull Throwable e) {
        super.onError(e);

    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse<Boolean> baseResponse = (BaseResponse<Boolean>) response;
        // The base handler runs before this class inspects the response. A null response is then
        // ignored.
        super.onResponse(response);
        if (baseResponse != null) {
            String text;
            // For example, code 3 with message "x" toasts "x". Code 3 with a null message falls to
            // the else branch, where the data flag is checked.
            if (baseResponse.getCode() != 0 && (baseResponse.getMsg() != null)) {
                text = baseResponse.getMsg();
                ToastHelper.Companion.showToast(text);

            } else {

                if (baseResponse.getData()) {
                    presenter.switchCamera();
                    text = StringResources.getString("pay_success");
                    ToastHelper.Companion.showToast(text);
                }
                // This line runs in the else branch whether or not the data flag was true, so the
                // red-dot state follows the server's current configuration.
                CameraRedDotChecker.SingletonHolder.instance.refreshCameraConfig(presenter.activity);
            }
        }
    }
}
