/*
 * Abstract binding with no view fields, whose constructor takes the view before the component, the
 * reverse of the super call's order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public EmptyBinding(View view, Object obj) {
        super(obj, view, 0);
    }
}
