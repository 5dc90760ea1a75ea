/*
 * Holds the four views of a button bar layout as public final fields, for an androidx data-binding
 * subclass to fill. The class is abstract and binds nothing itself, so the subclass must supply
 * executeBindings and the other ViewDataBinding hooks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.Button actionButton;

    public ButtonBarBinding(Object bindingComponent, View rootView
        , android.widget.LinearLayout root
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.Button actionButton
    ) {
        // The 0 is the count of observable local fields, so this binding tracks no observables for
        // changes.
        super(bindingComponent, rootView, 0);
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    
}
