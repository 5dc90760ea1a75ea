/*
 * Wraps a layout whose ConstraintLayout root holds three AppCompatImageViews and hands them to
 * ThreeImageBinding. mapBindings fills a four-slot array: the root goes in slot 0 and the views
 * listed in sViewsWithIds go in slots 1 to 3. There are no variables or expressions, so
 * invalidateAll only marks the binding dirty and requests a rebind, and executeBindings only
 * clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class AvatarUploadBinding extends ThreeImageBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public AvatarUploadBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private AvatarUploadBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow id-name order, not slot order: avatar is slot 1, camera is slot 3 and
        // uploading_icon is slot 2.
        super(bindingComponent, view, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value of dirtyFlags with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        SparseIntArray resc = new SparseIntArray();
        sViewsWithIds = resc;
        resc.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.uploading_icon, 2);
        sViewsWithIds.put(R.id.camera, 3);
    }
}
