/*
 * Reacts to the confirm dialog's value: only Boolean.TRUE sends the block complaint through
 * SocialApi, and only a code 0 reply marks the dialog's user as blocked. Any other value,
 * including false or null, does nothing. A failed or rejected request leaves the menu unchanged.
 */
package app.block;

import android.webkit.ValueCallback;

import app.dialog.AnchorMoreDialog;
import app.network2.BaseResponseHandler;
import app.network2.SocialApi;
import com.pelrito.meet.network.BaseResponse;

/**
 * Answers the "block this user?" confirm of the anchor menu: on yes, the block goes to the server
 * as a "Block" complaint (as the live room's block does); once it is accepted, the user is marked
 * blocked and the menu rebuilt (offering "UnBlock").
 */
public final class BlockConfirmCallback implements ValueCallback<Object> {
    public final AnchorMoreDialog dialog;
    public final int source;

    public BlockConfirmCallback(AnchorMoreDialog dialog, int source) {
        this.dialog = dialog;
        this.source = source;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (Boolean.TRUE.equals(value)) {
            SocialApi.complainUser("", "Block", dialog.userId, new BaseResponseHandler<Object>() {
                @Override
                public void onResponse(Object result) {
                    // The reply is expected to be a BaseResponse; super.onResponse still runs when
                    // it is null.
                    BaseResponse<?> response = (BaseResponse<?>) result;
                    super.onResponse(response);
                    if (response != null && response.getCode() == 0) {
                        AnchorMoreDialog.updateBlockState(dialog, true);
                    }
                }
            });
        }
    }
}
