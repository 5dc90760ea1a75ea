/*
 * Wraps a user card layout whose ConstraintLayout root holds fifteen mapped views. Thirteen of
 * them go to UserCardBinding, and content_layout and linearLayout are only type-checked.
 * mapBindings fills sixteen slots: the root in slot 0 and the ids of sViewsWithIds in slots 1 to
 * 15. No variables or expressions are bound, so the next executeBindings clears the dirty flag
 * that invalidateAll sets and nothing else changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.widget.PoplarView;

public final class UserInfoCardBinding extends UserCardBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public UserInfoCardBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // The array size 16 covers slot 0 for the root plus slots 1 to 15, so every index in
        // sViewsWithIds must stay below 16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private UserInfoCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are in id-name order, not slot order: age (10), avatar (5), background (1),
        // carousel_banner_container (13), cl_user_info (4), gender_icon (9), iv_back (14),
        // location (12), location_icon (11), male_female_root (8), nickname (6), poplar_view (3),
        // tv_connect (15). If a layout view changes type, its cast here throws ClassCastException
        // during construction.
        super(bindingComponent, view, (TextView) bindings[10], (RoundedImageView) bindings[5], (FrameLayout) bindings[1], (FrameLayout) bindings[13], (ConstraintLayout) bindings[4], (ImageView) bindings[9], (ImageView) bindings[14], (TextView) bindings[12], (ImageView) bindings[11], (LinearLayout) bindings[8], (TextView) bindings[6], (PoplarView) bindings[3], (TextView) bindings[15]);
        // these views are only type-checked, not kept
        FrameLayout contentLayout = (FrameLayout) bindings[2];
        LinearLayout linearLayout = (LinearLayout) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Reports success for any id without storing the value.
        return true;
    }

    static {
        SparseIntArray resc = new SparseIntArray();
        sViewsWithIds = resc;
        resc.put(R.id.background, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.poplar_view, 3);
        sViewsWithIds.put(R.id.cl_user_info, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.male_female_root, 8);
        sViewsWithIds.put(R.id.gender_icon, 9);
        sViewsWithIds.put(R.id.age, 10);
        sViewsWithIds.put(R.id.location_icon, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.carousel_banner_container, 13);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.tv_connect, 15);
    }
}
