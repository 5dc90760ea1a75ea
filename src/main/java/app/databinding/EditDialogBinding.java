/*
 * Binds a layout with two buttons and an EditText, and puts one click listener on both buttons
 * through ImageLoaderKt.setDebouncedClickListener. setVariable stores the listener and sets bit 1
 * of dirtyFlags, invalidateAll sets bit 2, and executeBindings applies the listener again when
 * either bit is set. The buttons in slots 1 and 2 are not in sViewsWithIds, so mapBindings finds
 * them by their binding tags, which the constructor then clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

import app.image.ImageLoaderKt;

public final class EditDialogBinding extends TwoButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public EditDialogBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private EditDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[1], (Button) bindings[2]);
        // the edit field is only type-checked, not kept
        EditText editText = (EditText) bindings[3];
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are read and cleared in one locked step, so a listener set during this pass
        // leaves bit 1 for the next pass.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mClickListener;
        // Example: right after invalidateAll, j is 2 and 2 & 3 is 2, so both buttons get the
        // listener; after only a setVariable, j is 1 and the same happens.
        if ((j & 3) != 0) {
            ImageLoaderKt.setDebouncedClickListener(positiveButton, onClickListener);
            ImageLoaderKt.setDebouncedClickListener(negativeButton, onClickListener);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Every variable id is treated as the click listener. A value of another type throws
        // ClassCastException, and null is stored as it is.
        this.mClickListener = (View.OnClickListener) obj;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }

    static {
        SparseIntArray resc = new SparseIntArray();
        sViewsWithIds = resc;
        resc.put(R.id.edit, 3);
    }
}
