/*
 * Binds a guardian card with two groups of views: a no1 style group with wing, avatar, crown,
 * extra images and a title, and an empty style group with its own wing and title. The public
 * constructor collects eleven slots through mapBindings, one for the root and ten placed by id
 * through viewIdMap; the private one passes them to the base class in that class's parameter order
 * rather than slot order. No variables exist, so the dirty flag set at construction is just
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GuardianStyleBindingImpl extends UserCardItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.no1_style_container, 1);
        viewIdMap.put(R.id.img_wing, 2);
        viewIdMap.put(R.id.guardian_no1_avatar, 3);
        viewIdMap.put(R.id.img_crown, 4);
        viewIdMap.put(R.id.iv_guardian_no1_small, 5);
        viewIdMap.put(R.id.img_right, 6);
        viewIdMap.put(R.id.week_guardian_knight, 7);
        viewIdMap.put(R.id.empty_style_container, 8);
        viewIdMap.put(R.id.empty_wing, 9);
        viewIdMap.put(R.id.week_guardian_knight_empty, 10);
    }

    public GuardianStyleBindingImpl(@NonNull View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private GuardianStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments go in base-class order, not slot order: the empty style container (slot 8) and
        // its wing (slot 9) come first, then the no1 avatar, crown, right image and wing, the no1
        // container (slot 1), and the two titles (slots 7 and 10).
        super(component, root, (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[9],
                (RoundedImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        return true;
    }
}
