/*
 * Holds a divider and two StateTextView buttons of one layout, plus a public click listener field
 * that starts as null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.widget.StateTextView;

public abstract class StateButtonsBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final StateTextView firstButton;
    @NonNull
    public final StateTextView secondButton;
    public View.OnClickListener mClickListener;

    public StateButtonsBinding(Object component, View view, View divider, StateTextView firstButton, StateTextView secondButton) {
        super(component, view, 0);
        // Both buttons share a type, so argument order alone decides which view becomes
        // firstButton and which becomes secondButton.
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
