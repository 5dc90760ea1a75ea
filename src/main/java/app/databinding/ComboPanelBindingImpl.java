/*
 * Builds a binding with no bound variables over the combo panel layout. The constructor maps the
 * view tree once, hands one view to SingleViewBinding and registers itself on the root. The
 * dirty-flag methods only schedule and clear a rebind, since executeBindings writes nothing to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class ComboPanelBindingImpl extends SingleViewBinding  {

    /**
     * Maps view ids to slots in the array mapBindings fills. The twelve ids take slots 1 to 12,
     * and slot 0 holds the layout root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.v_bg_view, 1);
        sViewIds.put(R.id.i_imageview, 2);
        sViewIds.put(R.id.cbLayout, 3);
        sViewIds.put(R.id.imgComboCover, 4);
        sViewIds.put(R.id.iv_bg_combo, 5);
        sViewIds.put(R.id.combo_progress, 6);
        sViewIds.put(R.id.tvComboNum, 7);
        sViewIds.put(R.id.tv_1, 8);
        sViewIds.put(R.id.tv_2, 9);
        sViewIds.put(R.id.tv_3, 10);
        sViewIds.put(R.id.tv_4, 11);
        sViewIds.put(R.id.tv_close, 12);
    }

    public ComboPanelBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // 13 is the array size: slot 0 for the root plus the twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIds));
    }
    private ComboPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.view.View) bindings[1]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding finds it.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x1
        // and schedules the first executeBindings.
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
            // Any set bit counts as pending, the all-ones starting value included.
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
            // Nothing is bound, so clearing the flags is the whole rebind; hasPendingBindings
            // reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
