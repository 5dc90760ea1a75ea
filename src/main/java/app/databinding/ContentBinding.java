/*
 * Base binding that holds only its root view, with no view fields and no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public ContentBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
