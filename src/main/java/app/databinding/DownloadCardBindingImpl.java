/*
 * Builds a DownloadCardBinding from an already inflated card. mapBindings walks the tree once and
 * fills a nine-slot array, whose entries are cast and passed to the parent constructor in its
 * parameter order. The root sits in slot 0 and becomes normalLayout, while the view with id
 * normal, in slot 1, becomes contentLayout. The card has no bound variables, so the dirty-flag
 * methods just schedule a rebind and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;

public final class DownloadCardBindingImpl extends DownloadCardBinding  {

    /**
     * Maps ids to array slots 1 to 8, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.normal, 1);
        sViewIds.put(com.lorsavio.meet.R.id.logo, 2);
        sViewIds.put(R.id.title, 3);
        sViewIds.put(com.lorsavio.meet.R.id.percent, 4);
        sViewIds.put(com.lorsavio.meet.R.id.percent_recently, 5);
        sViewIds.put(com.lorsavio.meet.R.id.status, 6);
        sViewIds.put(com.lorsavio.meet.R.id.tv_recommend, 7);
        sViewIds.put(com.lorsavio.meet.R.id.giveup, 8);
    }

    public DownloadCardBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // 9 is slot 0 for the root plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    private DownloadCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 8 fills
        // giveupLayout, the second parameter, and slot 2 fills logoView, the third.
        super(bindingComponent, root
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                );
        // Here normalLayout is the root, so this clears the root's tag that mapBindings read to
        // place it in slot 0.
        this.normalLayout.setTag(null);
        // Registers the binding on the root under R.id.dataBinding so DataBindingUtil.getBinding
        // can return it.
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        // Replaces the all-ones field value with 0x1 and schedules the first rebind.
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
            // Any set bit, including the initial all-ones value, counts as pending.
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
            // No view is bound, so a rebind only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
