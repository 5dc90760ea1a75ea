/*
 * Abstract binding exposing a positive and a negative button, plus a click listener variable that
 * a subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;

    /**
     * Bindable variable; it stays null until a subclass sets it.
     */
    public View.OnClickListener mClickListener;

    /**
     * The constructor takes positive before negative, the reverse of the field declaration order.
     */
    public TwoButtonBinding(Object obj, View view, Button positiveButton, Button negativeButton) {
        super(obj, view, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
