/*
 * Logs the result of adding a user to the RongIM block list under the AnchorMoreDialog tag:
 * failure as a warning without the error code, success as a debug line.
 */
package app.dialog;

import app.common.LogBuffer;

import io.rong.imlib.RongIMClient;

public final class AddBlockListCallback extends RongIMClient.OperationCallback {
    @Override
    public final void onError(RongIMClient.ErrorCode code) {
        LogBuffer.Holder.INSTANCE.logWarning("AnchorMoreDialog", "add to rong cloud block list failed");
    }

    @Override
    public final void onSuccess() {
        LogBuffer.Holder.INSTANCE.logDebug("AnchorMoreDialog", "add to rong cloud block list success");
    }
}
