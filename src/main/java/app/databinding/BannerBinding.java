/*
 * Binds a layout whose top level is an array of sibling roots rather than one root, and passes its
 * single mapped view, a Banner, to the base class. It has no variables, so the dirty flags only
 * record whether the scheduled rebind has run. inflate builds an instance from the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public final class BannerBinding extends BannerBinding5 {

    public long dirtyFlags = -1L;

    public BannerBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Uses one slot and no id table, so slot 0, the Banner, can only come from its binding
        // tag. The null argument means no included layouts are mapped.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    // Receives the views collected from the layout so they are mapped only once.
    private BannerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (Banner) bindings[0]);
        this.banner.setTag(null);
        // Tags every root with this binding, not just roots[0], which is the only root handed to
        // the base class.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings stays true because the
        // flags are 0x1.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /** Inflates R.layout.metulive_widget_pendant_pager, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static BannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_pendant_pager, parent, attachToParent);
    }
}
