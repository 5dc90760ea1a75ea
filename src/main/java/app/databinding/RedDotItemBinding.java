/*
 * Binds a tab item with a red-dot badge: the image, badge and text views go to the base class, and
 * nothing data-driven is written to them. The constructor maps five slots, registers itself on the
 * root and requests a pass that only clears the flag invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.flyco.tablayout.widget.MsgView;
import com.lorsavio.meet.R;

public final class RedDotItemBinding extends MsgBinding {
    /**
     * Slot 0 is the RelativeLayout root; slots 1 to 4 come from the ids below.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.ll, 1);
        idToIndex.put(R.id.tv, 2);
        idToIndex.put(R.id.iv, 3);
        idToIndex.put(R.id.msgview_reddot, 4);
    }

    public RedDotItemBinding(@NonNull View root, DataBindingComponent component) {
        this(root, component, mapBindings(component, root, 5, null, idToIndex));
    }

    private RedDotItemBinding(View root, DataBindingComponent component, Object[] bindings) {
        // The base receives slots 3, 4 and 2 in its own parameter order.
        super(component, root,
                (ImageView) bindings[3],
                (MsgView) bindings[4],
                (AppCompatTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id by returning true while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
