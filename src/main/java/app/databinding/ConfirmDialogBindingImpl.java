/*
 * Binds a dialog layout holding an image, a content text and a confirm text, with no variables to
 * set. The public constructor has mapBindings collect four view slots, placing views by id through
 * viewIdMap; the private one hands slots 2, 1 and 3 to the base class, tags the root and marks the
 * binding dirty. The single dirty flag only records that a rebind is pending, since
 * executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;

public final class ConfirmDialogBindingImpl extends TextIconBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.content, 2);
        viewIdMap.put(io.rong.sight.R.id.tv_confirm, 3);
    }

    public ConfirmDialogBindingImpl(@NonNull View root, DataBindingComponent component) {
        // Four slots: slot 0 for the root and slots 1 to 3 for the ids in viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private ConfirmDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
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
