/*
 * A runnable whose action is picked by a kind code and a target object given to the constructor.
 * Kind 1 dismisses a tool tip popup. Any kind other than 0 and 1 treats the target as a photo
 * upload callback, shows an upload failed toast and resets the add slot for that callback's
 * presenter.
 */
package app.dispatch;

import com.facebook.login.widget.ToolTipPopup;

import app.common.ToastHelper;
import app.profile.upload.PhotoListAdapter;
import app.profile.upload.PhotoUploadCallback;

import java.util.Objects;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch its kind selects, or run throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                PhotoUploadCallback callback = (PhotoUploadCallback) this.target;
                // A null callback fails here with NullPointerException, before the toast is shown.
                Objects.requireNonNull(callback);
                ToastHelper.Companion.show("Upload failed.");
                PhotoListAdapter.Companion.resetAddSlot(callback.presenter);
                return;
            case 1:
                // The tool tip's display time is over.
                ((ToolTipPopup) this.target).dismiss();
                return;
            case 0:
                Objects.requireNonNull((EmptyCallbackC) this.target);
                throw null;
        }
    }

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public MultiTaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
