/*
 * Holds typed references to the confirm dialog's views: title and content texts, confirm and
 * cancel texts, divider and line views, and the root layout. It also keeps a click listener that a
 * concrete subclass stores and binds to both buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding the views of the confirm dialog.
 */
public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
    /**
     * Not final, so a subclass can replace it after construction; the concrete binding writes it
     * in setVariable.
     */
    public View.OnClickListener clickListener;

    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final View divideView;
    @NonNull
    public final View lineView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    public ConfirmDialogBaseBinding(Object component, View root,
            TextView confirmButton, TextView cancelButton,
            View divideView, View lineView, ConstraintLayout rootLayout,
            TextView contentText, TextView titleText) {
        // A count of zero observable local fields means no object is ever registered here for
        // change tracking.
        super(component, root, 0);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.divideView = divideView;
        this.lineView = lineView;
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
