/*
 * Builds a ProfileHeaderBinding for a user item layout with avatar, tag, status, nickname, gender,
 * age, location and star views. mapBindings fills a fourteen-slot array once, and eleven of its
 * slots are cast and passed to the parent constructor. The root LinearLayout's tag is then cleared
 * and the binding registers on the root. No variables are bound, so invalidateAll only sets bit
 * 0x1 and queues a rebind, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class UserItemBindingImpl extends ProfileHeaderBinding  {

    /**
     * Thirteen ids take slots 1 to 13, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.root, 1);
        sViewIds.put(R.id.avatar, 2);
        sViewIds.put(R.id.vip_tag, 3);
        sViewIds.put(R.id.status, 4);
        sViewIds.put(R.id.nickname, 5);
        sViewIds.put(R.id.gender_country_root, 6);
        sViewIds.put(R.id.male_female_root, 7);
        sViewIds.put(R.id.gender_icon, 8);
        sViewIds.put(R.id.age, 9);
        sViewIds.put(R.id.location_icon, 10);
        sViewIds.put(R.id.location, 11);
        sViewIds.put(R.id.star, 12);
        sViewIds.put(R.id.star_img, 13);
    }

    public UserItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // 14 slots: the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }
    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order, not slot order. It starts with slot 9, the
        // age view, then slot 2, the avatar.
        super(bindingComponent, root
                , (android.widget.TextView) bindings[9]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the binding on the root under R.id.dataBinding for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is bound, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
