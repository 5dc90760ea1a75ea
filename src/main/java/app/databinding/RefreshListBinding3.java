/*
 * Maps a refresh list layout into three slots: a BGARefreshLayout root, a RecyclerView and an
 * empty-state image. They go to the RefreshListBinding2 base in the order image, refresh layout,
 * list. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears the
 * flags, so this class writes no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

/**
 * 功能：列表通用容器，统一 BGARefreshLayout + RecyclerView 骨架。
 */
public final class RefreshListBinding3 extends RefreshListBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rv, 1);
        viewIdMap.put(R.id.empty_view, 2);
    }

    public RefreshListBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));

    }
    private RefreshListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first, then slot 0, then slot 1. Casting a slot to the wrong type, such as
        // the BGARefreshLayout in slot 0 as AppCompatImageView, throws ClassCastException.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (BGARefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // refreshLayout is the inherited field. setTag(null) clears only the plain tag; keyed tags
        // such as R.id.dataBinding, set next, are kept separately.
        this.refreshLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
