/*
 * Binds the rank screen layout's views to the fields of RankPagerBinding without any data
 * expressions. The constructor has mapBindings fill an eight-slot array, with slot 0 holding the
 * root ConstraintLayout and slots 1 to 7 taken from the ids in sViewsWithIds, then passes each
 * slot to the base constructor. No variables are bound, so executeBindings only clears dirtyFlags,
 * and the flag cycle serves only the library's rebind scheduling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityRankBindingImpl extends RankPagerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0, which is the value hasPendingBindings tests.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.status_height, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tab_cateogry, 3);
        sViewsWithIds.put(R.id.rank_pager, 4);
        sViewsWithIds.put(R.id.iv_activity_rank, 5);
        sViewsWithIds.put(R.id.tv_activity_rank_info, 6);
        sViewsWithIds.put(R.id.group_activity_rank, 7);
    }

    public ActivityRankBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityRankBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot order must match sViewsWithIds: for example slot 3 is the tab strip found by
        // tab_cateogry and slot 4 the pager.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (Layer) bindings[7], (SVGAImageView) bindings[5], (ImageView) bindings[2], (ViewPager) bindings[4], (View) bindings[1], (SlidingTabLayout) bindings[3]);
        // Clears the tag mapBindings used to place the root, then tags the root with this binding
        // so the library can find the binding from the view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because no setter here sets a
        // bit afterwards.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, so callers see each variable as
        // accepted.
        return true;
    }
}
