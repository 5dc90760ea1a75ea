/*
 * Holds a label between two divider views and a public click listener field, with no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableItemBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView label;
    @NonNull
    public final View bottomDivider;
    public View.OnClickListener clickListener;

    /**
     * topDivider and bottomDivider share the View type, so swapping them at a call still compiles.
     */
    public ClickableItemBinding(Object obj, View view, View topDivider, TextView label, View bottomDivider) {
        super(obj, view, 0);
        this.topDivider = topDivider;
        this.label = label;
        this.bottomDivider = bottomDivider;
    }

}
