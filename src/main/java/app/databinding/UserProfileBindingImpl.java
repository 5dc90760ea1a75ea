/*
 * Binds a user detail layout: avatar, nickname, gender and age, location, and a restore frame with
 * text, with no variables. The public constructor has mapBindings collect eleven slots, ten of
 * them placed by id through viewIdMap; the private one passes nine slots to the base class in that
 * class's order, clears the root's tag, registers the binding and schedules a pass.
 * executeBindings writes no views and only clears the dirty flag set by invalidateAll.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserProfileBindingImpl extends UserDetailItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.avatar, 1);
        viewIdMap.put(R.id.nickname, 2);
        viewIdMap.put(R.id.gender_country_root, 3);
        viewIdMap.put(R.id.male_female_root, 4);
        viewIdMap.put(R.id.gender_icon, 5);
        viewIdMap.put(R.id.age, 6);
        viewIdMap.put(R.id.location_icon, 7);
        viewIdMap.put(R.id.location, 8);
        viewIdMap.put(R.id.fl_restore, 9);
        viewIdMap.put(R.id.restore, 10);
    }

    public UserProfileBindingImpl(@NonNull View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private UserProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Order follows the base-class constructor: age (slot 6), avatar (1), gender icon (5),
        // location text (8), location icon (7), the male_female_root layout (4), nickname (2),
        // restore text (10) and the root ConstraintLayout (0).
        super(component, root, (TextView) bindings[6], (RoundedImageView) bindings[1], (ImageView) bindings[5],
                (TextView) bindings[8], (AppCompatImageView) bindings[7], (LinearLayout) bindings[4],
                (TextView) bindings[2], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[0]);
        FrameLayout restoreFrame = (FrameLayout) bindings[9];
        LinearLayout genderCountryRoot = (LinearLayout) bindings[3];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
