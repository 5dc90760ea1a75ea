/*
 * Binds a chat row whose views are only handed to the base class; nothing here writes data into
 * them. The constructor maps six slots, passes slots 3, 4, 5, 2 and 1 to the base, registers
 * itself on the root and requests a first pass. executeBindings then only clears the flag that
 * invalidateAll set, so no work is pending after that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.components.spans.SpanObserveTextView;

public final class ChatMessageBinding extends SpanTextBinding {
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.ll_chat_bg, 1);
        idToIndex.put(R.id.iv_icon, 2);
        idToIndex.put(com.facebook.R.id.content, 3);
        idToIndex.put(R.id.content_separator, 4);
        idToIndex.put(R.id.content_trans, 5);
    }

    public ChatMessageBinding(@NonNull View root, DataBindingComponent component) {
        // Six slots: index 0 is the root ConstraintLayout and 1 to 5 come from idToIndex.
        this(root, component, mapBindings(component, root, 6, null, idToIndex));
    }

    private ChatMessageBinding(View root, DataBindingComponent component, Object[] bindings) {
        // The base constructor takes the views in a different order from their slots, so this
        // argument order must follow its parameters, not the ids.
        super(component, root,
                (SpanObserveTextView) bindings[3],
                (View) bindings[4],
                (SpanObserveTextView) bindings[5],
                (ImageView) bindings[2],
                (LinearLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns true for any id and value while storing nothing, so every variable looks
        // accepted to a caller.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
