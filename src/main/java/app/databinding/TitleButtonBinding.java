/*
 * Binds a button's click listener: setVariable stores the listener, sets bit 0x1 and schedules a
 * rebind, and executeBindings attaches it through the debounced helper. invalidateAll sets bit
 * 0x2, so a full pass also reattaches whatever listener is stored, including null before any is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.image.ImageLoaderKt;

import com.facebook.R;

public final class TitleButtonBinding extends ButtonBinding {
    public android.view.View.OnClickListener mClickListener;

    // Views and variables this binding names but its base class holds under other names.
    public Button mboundView1;

    public static final SparseIntArray idToIndex = new SparseIntArray();
    // bit 0: click listener changed, bit 1: full rebind
    public long dirtyFlags = -1;

    static {
        // Only the title is mapped by id; slots 0 and 1, the root and the button, are reached by
        // binding tags.
        idToIndex.put(R.id.title, 2);
    }

    public TitleButtonBinding(@NonNull View root, DataBindingComponent component) {
        this(root, component, mapBindings(component, root, 3, null, idToIndex));
    }

    private TitleButtonBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (Button) bindings[1]);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId is taken as the click listener; the value must be a View.OnClickListener
        // or null, or the cast throws ClassCastException.
        this.mClickListener = (View.OnClickListener) variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 5, then queues the rebind.
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass uses one listener value.
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x1 is set after setVariable and 0x2 after invalidateAll; either way the button gets the
        // current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoaderKt.setDebouncedClickListener(this.mboundView1, clickListener);
        }
    }
}
