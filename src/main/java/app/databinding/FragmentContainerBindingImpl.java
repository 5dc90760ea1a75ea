/*
 * Binds a ConstraintLayout-rooted layout with a fragment container frame, passing no views to its
 * base class and holding no variables. mapBindings gathers two slots, the root at 0 and the
 * container at 1 by id; the constructor clears the root's tag, registers the binding on the root
 * and schedules one pass. executeBindings only resets the dirty flag, and hasPendingBindings
 * reports true between invalidateAll and that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class FragmentContainerBindingImpl extends PlaceholderBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBindingImpl(@NonNull View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private FragmentContainerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        FrameLayout fragmentContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind; the field's initial -1 is replaced here before
        // any caller can read it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
