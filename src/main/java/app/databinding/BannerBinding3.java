/*
 * Wraps a layout with a RelativeLayout root that contains a Banner, and passes only the root to
 * RelativeRootBinding. The two-slot array from mapBindings holds the root in slot 0 and, in slot
 * 1, the banner found through sViewsWithIds. There are no variables or expressions, so each rebind
 * only resets dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.youth.banner.Banner;

public final class BannerBinding3 extends RelativeRootBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public BannerBinding3(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private BannerBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[0]);
        // the banner is only type-checked, not kept
        Banner banner = (Banner) bindings[1];
        root.setTag(null);
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding return this
        // object for that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any id but stores nothing, so setting a variable changes no view.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        SparseIntArray resc = new SparseIntArray();
        sViewsWithIds = resc;
        resc.put(R.id.banner, 1);
    }
}
