/*
 * Maps thirteen slots of one layout. The public constructor collects twelve id-matched views plus
 * the root LinearLayout in slot 0. The private constructor passes the twelve to CardBinding and
 * clears the tag on slot 0. There are no variables, so the dirty flags only track whether the
 * scheduled rebind has happened.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UpgradeDialogBinding extends CardBinding {

    /**
     * Maps twelve ids to slots 1 to 12. A view goes into its slot only when its id equals the key
     * stored here, including the key taken from another package's R class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cur_icon,1);
        sViewsWithIds.put(R.id.arrow_right,2);
        sViewsWithIds.put(R.id.new_icon,3);
        sViewsWithIds.put(R.id.cur_app_name,4);
        sViewsWithIds.put(R.id.new_app_name,5);
        sViewsWithIds.put(com.facebook.R.id.content,6);
        sViewsWithIds.put(R.id.view_ripple,7);
        sViewsWithIds.put(R.id.download,8);
        sViewsWithIds.put(R.id.next_time,9);
        sViewsWithIds.put(R.id.translate_layout,10);
        sViewsWithIds.put(R.id.translation_logo,11);
        sViewsWithIds.put(R.id.translate,12);
    }

    public long dirtyFlags = -1L;


    public UpgradeDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Uses 13 slots: the largest slot, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // Receives the views collected from the layout so they are mapped only once.
    private UpgradeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 2 comes first and
        // slot 1 fourth. Each cast throws ClassCastException if the view in that slot has another
        // class.
        super(bindingComponent, root
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (RoundedImageView) bindings[1]
        , (Button) bindings[8]
        , (TextView) bindings[5]
        , (RoundedImageView) bindings[3]
        , (Button) bindings[9]
        , (TextView) bindings[12]
        , (LinearLayoutCompat) bindings[10]
        , (ImageView) bindings[11]
        , (View) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the dataBinding tag key, so it can be found
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expression is bound here, so clearing the flags is all that executeBindings does.
            this.dirtyFlags = 0;
        }
    }
}
