/*
 * Maps the type-and-subtag list layout into two slots, the FrameLayout root and the RecyclerView,
 * and hands only the component and root to the BaseEmptyBinding base. No views are written on
 * rebind: executeBindings just clears the dirty flags that invalidateAll set, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;

/**
 * 功能：分类与子标签列表容器。
 */
public final class GameTagsBinding extends BaseEmptyBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rv_type_and_subtag, 1);
    }

    public GameTagsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 for the root, and 1 for the list found by id through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));

    }
    private GameTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Type check only; the superclass does not keep this view.
        RecyclerView typeAndSubtagList = (RecyclerView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so the flags are only reset; a later invalidateAll sets them
        // again and requests another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
