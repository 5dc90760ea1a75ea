/*
 * Concrete binding that maps its layout's view tree into 20 slots by id. It passes 17 of those
 * views to the abstract MatchHeaderBinding in that class's constructor order, and the base then
 * also stores them under alias names. Two mapped views, the click match frame and the tv_vip text,
 * are cast but not kept. There are no variables or expressions, so the only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.widget.PoplarView;

public final class MatchRandomBinding extends MatchHeaderBinding {
    /**
     * Slot 0 is the root ConstraintLayout; these ids fill slots 1 to 19.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the first invalidateAll replaces the value with 1.
     */
    public long dirtyFlags= -1L;
    static {
        sViewsWithIds.put(R.id.btn_layout, 1);
        sViewsWithIds.put(R.id.ll_coins, 2);
        sViewsWithIds.put(R.id.iv_coins, 3);
        sViewsWithIds.put(R.id.tv_coins, 4);
        sViewsWithIds.put(R.id.ll_vip, 5);
        sViewsWithIds.put(R.id.iv_king, 6);
        sViewsWithIds.put(R.id.tv_vip, 7);
        sViewsWithIds.put(R.id.iv_background, 8);
        sViewsWithIds.put(R.id.click_match_layout, 9);
        sViewsWithIds.put(R.id.poplar_view, 10);
        sViewsWithIds.put(R.id.hand_layout, 11);
        sViewsWithIds.put(R.id.iv_hand, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.random_layout, 14);
        sViewsWithIds.put(R.id.tv_random, 15);
        sViewsWithIds.put(R.id.ll_price, 16);
        sViewsWithIds.put(R.id.tv_unit_price, 17);
        sViewsWithIds.put(R.id.iv_coins2, 18);
        sViewsWithIds.put(R.id.tv_match, 19);
    }
    public MatchRandomBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // 20 slots: the root plus the 19 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    // The bound views are mapped before the super constructor runs.
    private MatchRandomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions decide which base field each view lands in; for example, slot 11 (hand_layout)
        // is the second argument and becomes handLayout, and tvMatch receives slot 19 (tv_match)
        // rather than slot 7 (tv_vip), so the base's vipText alias points at the tv_match view.
        super(bindingComponent, root, (LinearLayoutCompat)bindings[1], (LinearLayout)bindings[11],
                (RoundedImageView)bindings[8], (ImageView)bindings[3], (ImageView)bindings[18],
                (ImageView)bindings[12], (ImageView)bindings[6], (LinearLayout)bindings[2], (LinearLayout)bindings[16],
                (LinearLayout)bindings[5], (PoplarView)bindings[10], (LinearLayout)bindings[14],
                (TextView)bindings[4], (TextView)bindings[13], (TextView)bindings[19], (TextView)bindings[15],
                (TextView)bindings[17]);
        // These views have no field; the casts only check their type.
        final FrameLayout clickMatchLayout= (FrameLayout)bindings[9];
        final TextView tvVip= (TextView)bindings[7];
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this instance.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            // There are no expressions to evaluate, so a pass only clears the flag.
            dirtyFlags= 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if(dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this){
            dirtyFlags= 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object o) {
        return true;
    }
}
