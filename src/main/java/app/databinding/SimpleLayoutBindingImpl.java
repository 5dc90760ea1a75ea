/*
 * Binds a layout whose only mapped view is its LinearLayout root, and which has no variables. The
 * constructor maps one slot, clears the root's tag, registers the binding on the view and raises
 * the dirty flag. executeBindings only clears that flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class SimpleLayoutBindingImpl extends ContentBinding {

    public long dirtyFlags = -1L;

    public SimpleLayoutBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // Passes null for the id table, because slot 0, the root, is the only slot and no ids need
        // mapping.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // the views are mapped once and handed over as an array
    private SimpleLayoutBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Unlike the other bindings here, the ContentBinding base takes the view first and
        // receives no child views.
        super(view, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public final boolean setVariable(int variableId, Object var)
    {
        return true;
    }

    
}
