/*
 * Binds one layout's views to typed fields. The public constructor has ViewDataBinding.mapBindings
 * collect eight views under the root into an array. The private constructor passes seven of them
 * to AboutBaseBinding and clears the tag on slot 0. No variable or observable field drives any
 * view, so invalidateAll, hasPendingBindings and executeBindings only track whether the scheduled
 * rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public final class AboutActivityBinding extends AboutBaseBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 1 to 7 come from here,
     * and slot 0, which no id maps to, is filled from the root's binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title,1);
        sViewsWithIds.put(io.rong.imkit.R.id.back,2);
        sViewsWithIds.put(com.lorsavio.meet.R.id.title_tv,3);
        sViewsWithIds.put(com.lorsavio.meet.R.id.tv_version,4);
        sViewsWithIds.put(com.lorsavio.meet.R.id.tv_terms,5);
        sViewsWithIds.put(com.lorsavio.meet.R.id.tv_policy,6);
        sViewsWithIds.put(com.lorsavio.meet.R.id.tv_rate,7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll replaces
     * the value with 0x1.
     */
    public long dirtyFlags = -1L;


    public AboutActivityBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Uses an array of 8, the largest slot 7 plus one. The null argument means no included
        // layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views collected from the layout so they are mapped only once.
    private AboutActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views by position, not slot number, so slot 2 goes to
        // frameContainer and slot 1 to constraintRoot. A view whose class differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root
        , (FrameLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expression is bound, so running the bindings only clears the flags, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }
}
