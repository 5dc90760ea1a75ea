/*
 * Holds typed references to the views of a confirm dialog layout: a title and content text,
 * cancel, positive and hint text buttons, and three divider views, plus one click listener slot. A
 * concrete subclass such as ConfirmDialogBinding maps the inflated views into the constructor and
 * later applies clickListener to the three text buttons when it executes bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConfirmDialogBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setVariable and read on each binding pass. It stays null until a
     * variable is set, and a null value passed to setOnClickListener clears the buttons'
     * listeners.
     */
    public View.OnClickListener clickListener;
    @NonNull
    public final TextView tvDialogButtonCancel;
    @NonNull
    public final TextView tvDialogButtonPositive;
    @NonNull
    public final View divideAllowBtn;
    @NonNull
    public final View divideConfirmBtn;
    @NonNull
    public final View divideContent;
    @NonNull
    public final TextView hintBtn;
    @NonNull
    public final TextView tvDialogContent;
    @NonNull
    public final TextView tvDialogTitle;

    public AbstractConfirmDialogBinding(Object bindingComponent, View root, TextView tvDialogButtonCancel,
            TextView tvDialogButtonPositive, View divideAllowBtn, View divideConfirmBtn, View divideContent,
            TextView hintBtn, TextView tvDialogContent, TextView tvDialogTitle) {
        // The trailing 0 registers no observable local fields, which is why the subclass's
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0);
        this.tvDialogButtonCancel = tvDialogButtonCancel;
        this.tvDialogButtonPositive = tvDialogButtonPositive;
        this.divideAllowBtn = divideAllowBtn;
        this.divideConfirmBtn = divideConfirmBtn;
        this.divideContent = divideContent;
        this.hintBtn = hintBtn;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
    }
}
