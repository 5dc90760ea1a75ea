/*
 * Concrete data binding for a tab layout with a tab RecyclerView, a sliding tab strip and a
 * ViewPager. mapBindings fills five slots from the id table, and the private constructor passes
 * three of them to the parent class. No variables are bound, so invalidateAll, requestRebind and
 * executeBindings only set and clear one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorsavio.meet.R;

public final class TabLayoutBinding extends TabPagerBinding {
    /**
     * Ids take slots 1 to 4 and the root RelativeLayout takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_tab, 1);
        sViewsWithIds.put(R.id.rv_tab, 2);
        sViewsWithIds.put(R.id.title_tab, 3);
        sViewsWithIds.put(R.id.vp, 4);
    }

    public TabLayoutBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // The slot count 5 is the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, for R.id.ll_tab, is mapped but not passed, so only the list, tab strip and pager
        // become fields.
        super(bindingComponent, root, (RecyclerView) bindings[2], (SlidingTabLayout) bindings[3], (ViewPager) bindings[4]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Example: after this the flag is 1 and hasPendingBindings is true; executeBindings
            // sets it back to 0.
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
        // Reports every variable id as handled though nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // With nothing bound, clearing the flag completes the rebind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
