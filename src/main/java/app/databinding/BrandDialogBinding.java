/*
 * Binds the brand dialog layout and wires one click listener to its label. The background, label
 * and divider are mapped into slots and passed to ClickableItemBinding. setVariable stores the
 * listener and sets bit 1, invalidateAll sets bit 2, and executeBindings runs on the next rebind
 * and applies the listener when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import app.image.ImageLoaderKt;

public final class BrandDialogBinding extends ClickableItemBinding {
    /**
     * Maps view id to slot index in the array that mapBindings returns; indices 0 and 1 are not
     * listed, so the root and the label are found by their binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.background, 2);
        viewIdMap.put(R.id.iv_brand_bg, 3);
        viewIdMap.put(R.id.tv_dialog_content, 4);
        viewIdMap.put(R.id.divide_content, 5);
    }

    public BrandDialogBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, BrandDialogBinding.viewIdMap));
    }

    private BrandDialogBinding(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        super(bindingComponent, view, (View) mapBindings[2], (TextView) mapBindings[1], (View) mapBindings[5]);
        final ImageView brandBackground = (ImageView) mapBindings[3];
        final TextView dialogContent = (TextView) mapBindings[4];
        // The -1 only lasts until invalidateAll below replaces it with bit 2.
        this.dirtyFlags = -1L;
        this.label.setTag((Object)null);
        ((FrameLayout)mapBindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers bit 1 from setVariable and bit 2 from invalidateAll; for example, after
        // setVariable alone flags is 1 and the listener is applied again.
        if ((flags & 0x3L) != 0x0L) {
            ImageLoaderKt.setDebouncedClickListener((View)this.label, clickListener);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is treated as the click listener, and a value of another type throws
        // ClassCastException on this cast.
        this.clickListener = (View.OnClickListener)variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        this.requestRebind();
        return true;
    }
}
