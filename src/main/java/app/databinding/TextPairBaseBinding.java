/*
 * Holds two TextViews, details and tvSecond, from a two-text item layout, and inflates that layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final TextView details;
    @NonNull
    public final TextView tvSecond;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Both parameters are TextView, so swapping details and tvSecond at a call site compiles silently.
     */
    public TextPairBaseBinding(Object bindingComponent, View root, TextView details, TextView tvSecond) {
        super(bindingComponent, root, 0);
        this.details = details;
        this.tvSecond = tvSecond;
    }

    public static TextPairBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Returns the binding DataBindingUtil builds for metulive_item_charm, cast to
        // TextPairBaseBinding. If attachToParent is true, the root is also added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_item_charm, parent, attachToParent);
    }
}
