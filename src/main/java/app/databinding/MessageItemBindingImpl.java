/*
 * Binds a message row made of an avatar image, a text and a button image. mapBindings fills four
 * slots: slot 0 holds the root LinearLayoutCompat and slots 1 to 3 come from the ids in
 * sViewsWithIds. The base receives them in the order avatar, button, text. No expressions are
 * bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class MessageItemBindingImpl extends ImageTextBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        // This id comes from another module's R class, so slot 2 is filled only if the inflated
        // layout uses that id.
        sViewsWithIds.put(io.rong.imkit.R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_button, 3);
    }

    public MessageItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MessageItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 is passed before slot 2 because the base constructor takes the button image ahead
        // of the text view.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Tags the root with this binding after its layout tag is cleared, then schedules the
        // first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it.
        return true;
    }
}
