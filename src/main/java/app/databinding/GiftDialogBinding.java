/*
 * Concrete data binding for the gift dialog layout, which has no variables or expressions. The id
 * table maps seven views to slots of the array that mapBindings fills, and the private constructor
 * hands those slots to the parent class as typed views. The dirty-flag methods follow the
 * ViewDataBinding contract: invalidateAll marks work pending, requestRebind schedules
 * executeBindings, and executeBindings clears the flag. Nothing is bound, so that cycle only
 * toggles the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public final class GiftDialogBinding extends BannerBinding2 {
    /**
     * Maps each view id to its slot index; slot 0 is left for the layout root, which is why
     * numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; every access is under synchronized(this) because bindings
     * may be scheduled from other threads.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gift_list_top, 1);
        sViewsWithIds.put(R.id.gift_list_bottom, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.img_coins, 5);
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.btn_get_coins, 7);
    }

    public GiftDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // The slot count 8 is the root plus the seven ids above, so every index used in the
        // private constructor lies in 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GiftDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. For example, slot 3 was registered for
        // R.id.banner and is passed as the Banner, and slot 7 for R.id.btn_get_coins as the
        // button.
        super(bindingComponent, root, (Banner) bindings[3], (AppCompatButton) bindings[7], (ConstraintLayout) bindings[2], (RelativeLayout) bindings[1], (AppCompatImageView) bindings[5], (RoundLinesIndicator) bindings[4], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding is what lets DataBindingUtil.getBinding find
        // this object from the root view later.
        root.setTag(R.id.dataBinding, this);
        // The -1 set just above is overwritten here with 1, so a freshly built binding always
        // reports pending bindings until its first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set inside the lock but the rebind is requested outside it, so the scheduled
        // executeBindings can take the same lock without waiting on this call.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flag is 1, so this returns true; after
            // executeBindings sets it to 0, it returns false until invalidateAll runs again.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any variable id even though the layout declares none, so callers
        // setting a variable get success with no effect.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Only clears the flag, because no view depends on any variable or observable.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
