/*
 * Binds a confirm dialog layout with a content text and a confirm button, and passes the root
 * ConstraintLayout and both TextViews to TextPairBinding. No variables are bound, and the flags
 * only show whether a scheduled rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

public final class ConfirmDialogBinding3 extends TextPairBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // R here is io.rong.imkit.R, and tv_confirm comes from io.rong.sight.R, so neither id is
        // taken from the app's own R.
        viewIdMap.put(R.id.tv_content, 1);
        viewIdMap.put(io.rong.sight.R.id.tv_confirm, 2);
    }

    public ConfirmDialogBinding3(@NonNull final View view, final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ConfirmDialogBinding3.viewIdMap));
    }

    private ConfirmDialogBinding3(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        // The root at slot 0 is passed to the base class and also cleared of its binding tag
        // below; confirm (slot 2) comes before content (slot 1) in the argument list.
        super(bindingComponent, view, (ConstraintLayout) mapBindings[0], (TextView) mapBindings[2], (TextView) mapBindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        // This id is qualified with the app's R because the imported R is the library one.
        view.setTag(com.lorsavio.meet.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
