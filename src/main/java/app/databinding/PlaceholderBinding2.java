/*
 * Binding with no view fields of its own; it passes the root on and observes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding2 extends ViewDataBinding {
    public PlaceholderBinding2(Object component, View root) {
        super(component, root, 0);
    }
}
