/*
 * Holds final references to a dialog's confirm and close buttons, its icon, title and message
 * views and a frame. The constructor stores each one exactly as passed, with no lookups of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int sLayoutId;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    static {
        sLayoutId = 0;
    }

    public DialogButtonsBinding(Object component, View root, Button confirmButton
        , FrameLayout frameLayout, ImageButton closeButton, ImageView iconView, TextView titleView
        , TextView messageView) {
        // The 0 tells the base class there are no local fields to observe.
        super(component, root, 0);
        this.confirmButton = confirmButton;
        this.frameLayout = frameLayout;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
