package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a binding with two text views.
 */
public abstract class TextPairBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final TextView details;
    @NonNull
    public final TextView icon;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Both parameters are TextView, so swapping details and icon at a call site compiles silently.
     */
    public TextPairBaseBinding(Object bindingComponent, View root, TextView details, TextView icon) {
        super(bindingComponent, root, 0);
        this.details = details;
        this.icon = icon;
    }
}
