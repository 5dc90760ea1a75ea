/*
 * Connects a label row to LabelRowBinding. The constructor maps a four-slot tree onto the divider,
 * root and label views, clears the tags on root and label, and schedules a rebind. executeBindings
 * takes and clears mDirtyFlags under the lock, then on a full rebind writes null text to the
 * label.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import io.rong.sight.R;

public final class CheckLineBindingImpl extends LabelRowBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Only the two unbound views are listed. Slot 1, the label, is not in this map and is
        // found by mapBindings through its layout tag, which the constructor then clears.
        sViewIds.put(R.id.check, 2);
        sViewIds.put(com.lorsavio.meet.R.id.line, 3);
    }

    // Bit 1: full rebind requested.
    public long mDirtyFlags = -1L;

    public CheckLineBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots hold the root at 0, the label at 1 and the two mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewIds));
    }
    private CheckLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );

        // Clears the plain tags on the root and label; the binding itself goes under the
        // dataBinding key on the root.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is what executeBindings picks up through its mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts no variable, so every setVariable call reports the id as unknown.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so an invalidateAll that arrives during
        // the view update is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 covers the values 1 and 2. After invalidateAll the flags are 2, and 2 & 3 = 2, so
        // the label's text is set to null.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, null);
        }
    }
}
