/*
 * Binds a gift list item: five views are mapped by id under a LinearLayoutCompat root, and four of
 * them are handed to the parent. No data is bound, and executeBindings only clears the dirty bits
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class GiftItemBindingImpl extends ImageTextBinding4 {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.iv_avatar, 1);
        ids.put(io.rong.imkit.R.id.tv_content, 2);
        ids.put(R.id.iv_gift_icon, 3);
        ids.put(R.id.tv_gift_count, 4);
        ids.put(R.id.iv_button, 5);
        viewIds = ids;
    }

    public long dirtyFlags;

    public GiftItemBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // Six slots: the root at 0 plus the five ids above.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private GiftItemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are passed in the order the parent constructor takes them, not in slot order: 1,
        // 3, 2, 4.
        super(bindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[4]);
        dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag id so it can be found again
        // from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }
}
