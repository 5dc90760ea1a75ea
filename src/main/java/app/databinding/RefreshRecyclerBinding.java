/*
 * Binds a layout whose root is a BGARefreshLayout holding a RecyclerView and an
 * AppCompatImageView, and passes only the root to RefreshLayoutBinding as refreshLayout.
 * Construction maps three slots, tags the root and schedules a rebind. The dirty-flag methods then
 * only mark and clear pending work, and executeBindings updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

public final class RefreshRecyclerBinding extends RefreshLayoutBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.rv and R.id.empty_view go to slots 1 and 2, so the count of 3 below leaves slot 0
        // for the root.
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public RefreshRecyclerBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private RefreshRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (BGARefreshLayout) bindings[0]);

        // Three slots: the BGARefreshLayout root at 0, the list at 1 and the empty view at 2.
                // Views without a field in the base binding are only type-checked.
        AppCompatImageView emptyView = (AppCompatImageView) bindings[2];
        BGARefreshLayout layout = (BGARefreshLayout) bindings[0];
        RecyclerView recyclerView = (RecyclerView) bindings[1];

        this.mDirtyFlags = -1;
        // refreshLayout is bindings[0], the root, so this resets the root's plain tag after
        // mapping.
        this.refreshLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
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
    public final boolean setVariable(int variableId, Object o) {
        // Returns true for any id yet keeps no value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
