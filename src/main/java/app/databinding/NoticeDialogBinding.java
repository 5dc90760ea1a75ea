/*
 * Connects the notice dialog layout, with its title, web view, translation switch and confirm row,
 * to WebDialogBaseBinding. mapBindings fills 8 slots from the root, and the private constructor
 * passes seven of them up by type. It then clears the root's layout tag, stores the binding on the
 * root and schedules a pass that has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class NoticeDialogBinding extends WebDialogBaseBinding  {

    /**
     * Ids take slots 1 to 7, and slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_notice_tv, 1);
        sViewsWithIds.put(R.id.dialog_notice_wv, 2);
        sViewsWithIds.put(R.id.translation_switcher_container, 3);
        sViewsWithIds.put(R.id.translation_logo, 4);
        sViewsWithIds.put(R.id.translation_switcher, 5);
        sViewsWithIds.put(R.id.dialog_compensation_got_it_rl, 6);
        sViewsWithIds.put(R.id.dialog_notice_got_it_tv, 7);
    }

    public NoticeDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private NoticeDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The argument order is the base class's, not slot order. For example, slot 6, the got-it
        // RelativeLayout, is passed first and slot 1, the notice text, third.
        super(bindingComponent, root, (RelativeLayout) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[1], (WebView) bindings[2], (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Set to 0x1 by the constructor's invalidateAll and back to 0 by executeBindings.
     * hasPendingBindings reports whether it is nonzero.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
