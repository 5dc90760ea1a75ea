/*
 * The constructor maps the inflated dialog views into the base fields. setVariable stores a click
 * listener and marks it dirty, and executeBindings attaches it with a debounce to the confirm and
 * cancel texts. Bit 1 of dirtyFlags means the listener changed and bit 2 means a full rebind; both
 * are read and cleared under the object's lock before views are touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

import app.image.ImageLoaderKt;

public final class ConfirmDialogBinding4 extends ConfirmDialogBaseBinding {

    /**
     * Slots 3 to 6 are found by id; slots 0 to 2 are tagged views.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_dialog_title, 3);
        VIEW_IDS.put(R.id.tv_dialog_content, 4);
        VIEW_IDS.put(R.id.divide_content, 5);
        VIEW_IDS.put(R.id.line_v, 6);
    }

    public ConfirmDialogBinding4(@NonNull View view, DataBindingComponent bindingComponent) {
        // Seven slots: the three tagged views plus the four found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private ConfirmDialogBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes confirmButton, slot 1 cancelButton and slot 0 the root layout.
        super(bindingComponent, view,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[5],
                (View) bindings[6],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[3]);

        // Clears the tags that located these views during mapping.
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces the all-ones start value and marks a full rebind.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Sets the click listener shared by both dialog buttons
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted; a value that is not an OnClickListener throws
        // ClassCastException here, before any flag changes.
        this.clickListener = (View.OnClickListener) variable;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(5);

        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener listener = this.clickListener;
        // Mask 3 catches either bit. For example, right after construction the flags are 2, and 2
        // & 3 = 2, so both buttons get the listener even if it is null.
        if ((dirtyFlags & 3L) != 0) {
            ImageLoaderKt.setDebouncedClickListener(this.confirmButton, listener);
            ImageLoaderKt.setDebouncedClickListener(this.cancelButton, listener);
        }
    }

}
