/*
 * Handles the result of a user info request for the do-not-disturb presenter. On success and on
 * failure it runs the base handling, closes the loading dialog if one was given, and refreshes the
 * presenter's switch states.
 */
package app.notdisturb;

import com.pelrito.meet.biz.entity.UserInfo;

import app.dialog.LoadingDialogController;
import app.network2.BaseResponseHandler;

import org.jetbrains.annotations.NotNull;

public final class UserInfoCallback extends BaseResponseHandler<UserInfo> {
    public final LoadingDialogController callback;
    public final NotDisturbPresenter view;

    public UserInfoCallback(NotDisturbPresenter view, LoadingDialogController callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onError(@NotNull Throwable t) {
        super.onError(t);
        if (callback != null) {
            callback.dismiss();
        }
        // Switch states are refreshed on failure too, so they are redrawn whatever the outcome.
        view.refreshSwitchStates();
    }

    @Override
    public final void onResponse(UserInfo result) {
        super.onResponse(result);
        if (callback != null) {
            callback.dismiss();
        }
        view.refreshSwitchStates();
    }
}
