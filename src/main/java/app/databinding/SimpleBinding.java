/*
 * Binds a layout that exposes no views or variables, and tells the base to track no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object component, View view) {
        super(component, view, 0);
    }
}
