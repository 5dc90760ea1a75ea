/*
 * Binds a frame-rooted layout whose only mapped view is a LinearLayout found by id, with no
 * variables. Construction collects two slots with mapBindings, passes slot 1 to the base class,
 * clears the root's tag, registers the binding on the root view and schedules a first pass;
 * executeBindings then only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class CountBindingImpl extends ContainerBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ll_count, 1);
    }

    public CountBindingImpl(@NonNull View root, DataBindingComponent component) {
        // Two slots: the root at 0 and the id-mapped LinearLayout at 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private CountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (LinearLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data binding tag id, so the library can later
        // find the binding from the view.
        root.setTag(R.id.dataBinding, this);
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
