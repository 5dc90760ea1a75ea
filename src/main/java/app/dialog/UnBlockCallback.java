/*
 * Runs after the unblock confirm dialog. A true answer asks the server to remove the block on the
 * dialog's user, and UnblockResponseHandler handles the reply; false does nothing.
 */
package app.dialog;

import android.webkit.ValueCallback;

import app.network2.SocialApi;

public final class UnBlockCallback implements ValueCallback {
    public final AnchorMoreDialog dialog;

    public UnBlockCallback(AnchorMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Boolean confirmed = (Boolean) value;
        if (confirmed) {
            SocialApi.INSTANCE.removeBlock(dialog.userId, new UnblockResponseHandler(dialog));
        }
    }
}
