/*
 * Connects a layout made of a root and one text view to TitleBadgeBinding. The constructor maps a
 * two-slot tree, clears the root's tag, stores this binding on the root and schedules a rebind.
 * executeBindings sets no text; it only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.facebook.R;

public final class TextOnlyBindingImpl extends TitleBadgeBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Maps the text view to slot 1; the root takes slot 0.
        sViewIds.put(R.id.text, 1);
    }

    // Nonzero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public TextOnlyBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots hold the root and the text view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }
    private TextOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );

        // Clears the root's plain tag before the binding is stored under the dataBinding key on
        // the next line.
        this.rootLayout.setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);

        // Marks the binding pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so that this 64-bit value cannot be seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
            // With nothing bound, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
