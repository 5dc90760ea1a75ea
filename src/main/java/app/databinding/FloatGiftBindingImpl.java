/*
 * Binds a layout made of a RelativeLayout root and one AppCompatImageView, which it finds through
 * img_float_gift at slot 1 and hands to its AvatarImageBinding base. It holds no variables:
 * invalidateAll sets the dirty flag and requests a rebind, hasPendingBindings reports the flag,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class FloatGiftBindingImpl extends AvatarImageBinding {

    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    static{
        viewsWithIds.put(R.id.img_float_gift, 1);
    }
    
    public long dirtyFlags = -1L;

    public FloatGiftBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // Two slots: the root at index 0 and the image view at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    // the views are mapped once and handed over as an array
    private FloatGiftBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Raising the flag here makes hasPendingBindings return true until the first
        // executeBindings runs.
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
        // Reports any variable as set, though none is stored.
        return true;
    }

    
}
