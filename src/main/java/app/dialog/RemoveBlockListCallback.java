/*
 * Logs whether removing a user from the RongIM block list succeeded, under the AnchorMoreDialog
 * tag. Both outcomes are logged at debug level, and the error code is not recorded.
 */
package app.dialog;

import app.common.LogBuffer;

import io.rong.imlib.RongIMClient;

public final class RemoveBlockListCallback extends RongIMClient.OperationCallback {
    @Override
    public final void onError(RongIMClient.ErrorCode code) {
        LogBuffer.Holder.INSTANCE.logDebug("AnchorMoreDialog", "remove from rong cloud block list failed");
    }

    @Override
    public final void onSuccess() {
        LogBuffer.Holder.INSTANCE.logDebug("AnchorMoreDialog", "remove from rong cloud block list success");
    }
}
