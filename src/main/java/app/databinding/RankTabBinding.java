/*
 * Connects the rank tab layout, a tab RecyclerView and a ViewPager for the rank pages, to
 * ViewPagerBaseBinding. mapBindings fills 4 slots from the root, and the private constructor
 * passes slots 3 and 2 up. It then clears the root's layout tag, stores the binding on the root
 * and schedules a pass with nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.meet.R;

public final class RankTabBinding extends ViewPagerBaseBinding  {

    /**
     * Slot 0 is the ConstraintLayout root, so the highest slot, 3, makes the slot count 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_tab, 1);
        sViewsWithIds.put(R.id.rv_tab, 2);
        sViewsWithIds.put(R.id.rank_list, 3);
    }

    public RankTabBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private RankTabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The ViewPager (slot 3) goes before the RecyclerView (slot 2) because that is the base
        // constructor's order. ll_tab, slot 1, is not passed up.
        super(bindingComponent, root, (ViewPager) bindings[3], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, since no view here takes a value from the binding.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
