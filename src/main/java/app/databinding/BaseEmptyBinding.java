/*
 * Binding over a root view alone: declares no view fields and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {
    public BaseEmptyBinding(Object component, View root) {
        super(component, root, 0);
    }
}
