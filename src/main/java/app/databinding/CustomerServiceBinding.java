/*
 * Wraps a layout whose ConstraintLayout root holds a text view and a RecyclerView, and gives only
 * the text view to SingleTextBinding. The three-slot array puts the root in slot 0, cs_content_tv
 * in slot 1 and cs_content_rc in slot 2. With no variables, invalidateAll sets a flag and asks for
 * a rebind, and executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;

public final class CustomerServiceBinding extends SingleTextBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public CustomerServiceBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private CustomerServiceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // If the view with id cs_content_tv is not an AppCompatTextView, this cast throws
        // ClassCastException during construction.
        super(bindingComponent, view, (AppCompatTextView) bindings[1]);
        // the list is only type-checked, not kept
        RecyclerView contentList = (RecyclerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    /**
     * No observable fields are registered, so this method never triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The reset happens under the lock, so a concurrent invalidateAll either finishes
            // before the reset or leaves its flag pending after it.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        resc.put(R.id.cs_content_tv, 1);
        sViewsWithIds.put(R.id.cs_content_rc, 2);
    }
}
