/*
 * Binds a dialog layout with a FrameLayout root, a content frame, an icon, title and content
 * texts, a confirm button and a close button. The six mapped views are passed to
 * DialogButtonsBinding. There are no variables or observed fields, so the dirty-flag methods only
 * record whether a rebind is due, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class ConfirmDialogBinding2 extends DialogButtonsBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_root, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        // The title and content ids come from a library R class. mapBindings matches ids by value,
        // so each one must equal the id set on the view in this layout.
        sViewsWithIds.put(io.rong.imkit.R.id.tv_title, 3);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_content, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public ConfirmDialogBinding2(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ConfirmDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Worked case: R.id.btn_confirm maps to slot 5, so bindings[5] is cast to Button and
        // passed as the base class's first view.
        super(bindingComponent, view,
                (Button) bindings[5],
                (FrameLayout) bindings[1],
                (ImageButton) bindings[6],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);

        // Seven slots: the FrameLayout root at 0 plus six mapped views.
                // The base parameter order is button, content root, close, icon, title text, content text.
        // That order differs from the slot numbers.

        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for the root.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any variable id yet stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
