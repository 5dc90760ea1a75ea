/*
 * Concrete data binding for a ranking category layout with no variables. mapBindings fills six
 * slots from the id table, but only the root ConstraintLayout in slot 0 is handed to the parent
 * class. invalidateAll, requestRebind and executeBindings only set and clear a dirty flag, since
 * nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class RankCategoryBinding extends RootLayoutBinding {
    /**
     * Five ids take slots 1 to 5, and slot 0 is the root, giving the size 6 used below.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rank_category, 1);
        sViewsWithIds.put(R.id.category1, 2);
        sViewsWithIds.put(R.id.category2, 3);
        sViewsWithIds.put(R.id.rank_pager, 4);
        sViewsWithIds.put(R.id.empty_data_container, 5);
    }

    public RankCategoryBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Slots 1 to 5 are filled for the category, pager and empty container views, though the
        // constructor keeps none of them as fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RankCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the layout root, so rootLayout and root refer to the same view when root is
        // that ConstraintLayout.
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Removes the root's binding tag after mapping, then the binding is stored under
        // R.id.dataBinding for later lookup.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no expression needs its own flag.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every variable id without keeping it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing the flag is all the rebind does here.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
