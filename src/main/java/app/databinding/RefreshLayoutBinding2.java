/*
 * Binds a refreshable list layout with error, loading and content views by resolving nine slots.
 * It passes the error tip group, the loading views, the RecyclerView and the BGARefreshLayout to
 * RefreshListBinding4. The loading text is resolved but not passed on. No variables are bound, so
 * rebinding only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorsavio.meet.R;

public final class RefreshLayoutBinding2 extends RefreshListBinding4 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.error_tip, 1);
        viewIdMap.put(R.id.error_tip_img, 2);
        viewIdMap.put(R.id.error_tip_tv, 3);
        viewIdMap.put(R.id.loading_root, 4);
        viewIdMap.put(R.id.loading_img, 5);
        viewIdMap.put(R.id.loading_tv, 6);
        viewIdMap.put(R.id.refreshLayout, 7);
        viewIdMap.put(R.id.recycler_view, 8);
    }

    public RefreshLayoutBinding2(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Nine slots: the RelativeLayout root at 0 and indices 1 to 8 from viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, RefreshLayoutBinding2.viewIdMap));
    }

    private RefreshLayoutBinding2(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        // Arguments follow the base constructor's order, not slot order: loading image (5) before
        // loading root (4), and recycler view (8) before refresh layout (7).
        super(bindingComponent, view, (LinearLayout) mapBindings[1], (ImageView) mapBindings[2], (TextView) mapBindings[3],
                (ImageView) mapBindings[5], (LinearLayout) mapBindings[4], (RecyclerView) mapBindings[8],
                (BGARefreshLayout) mapBindings[7]);
        // Because of this cast, a loading_tv view of another type fails at construction; the
        // reference is not stored.
        final TextView loadingText = (TextView) mapBindings[6];
        this.dirtyFlags = -1L;
        ((RelativeLayout)mapBindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
