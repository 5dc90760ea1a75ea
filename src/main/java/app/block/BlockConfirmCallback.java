package app.block;

import android.webkit.ValueCallback;

import app.dialog.AnchorMoreDialog;

/**
 * Answers the "block this user?" confirm of the anchor menu: on yes, the user is marked blocked
 * and the menu rebuilt (offering "UnBlock").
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
            AnchorMoreDialog.updateBlockState(dialog, true);
        }
    }
}
