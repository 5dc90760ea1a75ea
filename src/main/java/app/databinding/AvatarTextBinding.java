/*
 * Binds a layout with a root RelativeLayout and three views found by id (a LinearLayout, a text
 * view and an ImageView). It has no variables and observes no fields, so its rebind cycle only
 * sets and clears one dirty bit. Construction maps the views, tags the root and schedules the
 * first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class AvatarTextBinding extends ImageTextBinding3 {

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Slot numbers index the array that mapBindings fills. Slot 0 is the root, so the
        // four-slot array covers the root plus these three ids.
        VIEW_INDEXES.put(R.id.ll, 1);
        VIEW_INDEXES.put(R.id.tv, 2);
        VIEW_INDEXES.put(R.id.iv, 3);
    }

    public AvatarTextBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    private AvatarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (LinearLayout) bindings[1], (AppCompatTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, even though no value is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }
}
