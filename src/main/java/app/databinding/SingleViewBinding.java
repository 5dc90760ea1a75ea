/*
 * Abstract binding that holds one view, dividerView, passed in by a subclass, with no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;

    public SingleViewBinding(Object component, View root, View dividerView) {
        super(component, root, 0);
        this.dividerView = dividerView;
    }
}
