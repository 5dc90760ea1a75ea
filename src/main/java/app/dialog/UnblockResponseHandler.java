/*
 * Handles the server reply to an unblock request from AnchorMoreDialog. After the base handler
 * runs, code 0 shows the unblock_success toast and removes the user from the RongIM block list,
 * with RemoveBlockListCallback logging the result. It then clears the cached block flag, which
 * redraws the menu. Other codes toast the server message when present, transport errors show the
 * generic error toast, and a null response does nothing.
 */
package app.dialog;

import android.text.TextUtils;

import app.common.ToastHelper;
import strings.StringResources;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import io.rong.imlib.RongIMClient;

import org.jetbrains.annotations.NotNull;

public final class UnblockResponseHandler extends BaseResponseHandler {
    public final AnchorMoreDialog dialog;

    public UnblockResponseHandler(AnchorMoreDialog dialog) {
        this.dialog = dialog;
    }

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
                ToastHelper.Companion.show(StringResources.getString("unblock_success"));
                RongIMClient.getInstance().removeFromBlacklist(dialog.userId, new RemoveBlockListCallback());
                AnchorMoreDialog.updateBlockState(dialog, false);
            }
        }
    }

    @Override
    public final void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        ToastHelper.Companion.show(StringResources.getString("error"));
    }
}
