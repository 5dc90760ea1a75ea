/*
 * Connects the call-match card layout to the view fields of ProfileCardBaseBinding. The public
 * constructor has mapBindings collect the layout's views into a 17-slot array. The private
 * constructor casts those slots and passes them up. It then tags the root with this binding and
 * schedules a first pass. No view is given a value from a variable here, so the dirty flag only
 * marks that a pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CallMatchCardBinding extends ProfileCardBaseBinding  {

    /**
     * Maps each view id to the array slot mapBindings stores that view in. Slot 0 is kept for the
     * root, so 16 as the highest slot is why the constructor asks for 17 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.background_shade, 2);
        sViewsWithIds.put(R.id.call_free_type_tip, 3);
        sViewsWithIds.put(R.id.coin_tip, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.iv_vip_tag, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.male_female_root, 9);
        sViewsWithIds.put(R.id.gender_icon, 10);
        sViewsWithIds.put(R.id.age, 11);
        sViewsWithIds.put(R.id.location_icon, 12);
        sViewsWithIds.put(R.id.location, 13);
        sViewsWithIds.put(R.id.next_button, 14);
        sViewsWithIds.put(R.id.pickup_button, 15);
        sViewsWithIds.put(R.id.iv_connecting, 16);
    }

    public CallMatchCardBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private CallMatchCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[11], (RoundedImageView) bindings[5],
                (FrameLayout) bindings[1], (TextView) bindings[4], (ImageView) bindings[10],
                (TextView) bindings[13], (LinearLayout) bindings[9], (AppCompatImageView) bindings[14],
                (TextView) bindings[7], (AppCompatImageView) bindings[15]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets the library hand back this same instance
        // when asked for the binding of the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x1. hasPendingBindings
     * then reports true until executeBindings sets it to 0.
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
