/*
 * Binds an input layout: the LinearLayout root goes to LinearBinding as container, with an edit
 * text (input_view) and a text view (input_length) inside it. Neither child is kept in a field,
 * and no variables are bound, so each rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class InputViewBinding extends LinearBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.input_view, 1);
        viewIdMap.put(R.id.input_length, 2);
    }

    public InputViewBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, input_view at 1 and input_length at 2.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, InputViewBinding.viewIdMap));
    }

    private InputViewBinding(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        super(bindingComponent, view, (LinearLayout) mapBindings[0]);
        final AppCompatTextView inputLength = (AppCompatTextView) mapBindings[2];
        final AppCompatEditText inputView = (AppCompatEditText) mapBindings[1];
        this.dirtyFlags = -1L;
        // container is the same root from slot 0, so this clears the root's binding tag through
        // the base field before the binding is stored under R.id.dataBinding.
        this.container.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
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
        // Nothing observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
