/*
 * Binds the confirm dialog layout and wires one click listener onto its cancel, positive and hint
 * buttons. The constructor maps the inflated tree into a nine-slot array, hands the views to the
 * base class, and calls invalidateAll. setVariable stores the listener and marks it dirty.
 * executeBindings later takes and clears dirtyFlags under the lock, and applies the listener when
 * bit 1 or bit 2 is set.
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

public final class ConfirmDialogBinding extends AbstractConfirmDialogBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2 before the first
     * pass, so hasPendingBindings is true from construction.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.tv_dialog_title, 4);
        VIEWS_WITH_IDS.put(R.id.tv_dialog_content, 5);
        VIEWS_WITH_IDS.put(R.id.divide_content, 6);
        VIEWS_WITH_IDS.put(R.id.divide_confirm_btn, 7);
        VIEWS_WITH_IDS.put(R.id.divide_allow_btn, 8);
    }

    public ConfirmDialogBinding(@NonNull View view, DataBindingComponent component) {
        // Slots 4 to 8 come from VIEWS_WITH_IDS. Slots 1 to 3 are not in that map and are filled
        // from the layout's binding tags, and slot 0 is the root.
        this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, VIEWS_WITH_IDS));
    }

    private ConfirmDialogBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (TextView) bindings[3], (TextView) bindings[1], (View) bindings[8],
                (View) bindings[7], (View) bindings[6], (TextView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[4]);
        // The binding tags are only needed for mapping, so they are cleared on the tag-mapped
        // views and the root.
        tvDialogButtonCancel.setTag(null);
        tvDialogButtonPositive.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        hintBtn.setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        View.OnClickListener listener = clickListener;
        // Mask 3 covers both bits. After construction flags is 2, so the first pass sets the
        // listener even if it is still null. After setVariable flags holds 1 (or 3), so the new
        // listener is applied.
        if ((flags & 3L) != 0L) {
            tvDialogButtonCancel.setOnClickListener(listener);
            tvDialogButtonPositive.setOnClickListener(listener);
            hintBtn.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variableId is taken as the click listener. A value that is not a
        // View.OnClickListener fails the cast with ClassCastException before any flag changes.
        clickListener = (View.OnClickListener) variable;
        synchronized (this) {
            // The OR keeps a pending invalidateAll bit, so both reasons survive until the next
            // pass.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }
}
