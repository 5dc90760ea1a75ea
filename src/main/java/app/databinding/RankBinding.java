/*
 * Binds a ConstraintLayout screen with these views, all found by id: a menu layout, a tab
 * RecyclerView, search, cup and rank images, an SVGAImageView and a ViewPager. PlaceholderBinding2
 * receives only the root. Construction maps eight slots, tags the root and schedules a rebind,
 * after which the dirty-flag methods only note and clear pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RankBinding extends PlaceholderBinding2 {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 7. R.id.view_pager at 7 is the highest, so the count passed to
        // mapBindings must be at least 8.
        sViewsWithIds.put(R.id.clMenu, 1);
        sViewsWithIds.put(R.id.rv_tab, 2);
        sViewsWithIds.put(R.id.ivSearch, 3);
        sViewsWithIds.put(R.id.ivCup, 4);
        sViewsWithIds.put(R.id.iv_activity_rank, 5);
        sViewsWithIds.put(R.id.iv_rank, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public RankBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private RankBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);

        // Eight slots: the ConstraintLayout root at 0 plus seven views.
                // Views without a field in the base binding are only type-checked.
        ConstraintLayout menuLayout = (ConstraintLayout) bindings[1];
        SVGAImageView activityRankView = (SVGAImageView) bindings[5];
        ImageView cupView = (ImageView) bindings[4];
        ImageView rankView = (ImageView) bindings[6];
        ImageView searchView = (ImageView) bindings[3];
        RecyclerView tabList = (RecyclerView) bindings[2];
        ViewPager pager = (ViewPager) bindings[7];

        // The -1 lasts only until invalidateAll below sets 1. hasPendingBindings then stays true
        // until executeBindings clears it.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding on the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    /**
     * Returns true for any id although no variable is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object o) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, and no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
