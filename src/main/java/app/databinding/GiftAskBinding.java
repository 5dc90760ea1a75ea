/*
 * Maps the gift request layout into four slots: the LinearLayout root, the content text, the gift
 * image and the send button. It passes them in that order to the ButtonBarBinding base. Rebinding
 * writes nothing: invalidateAll sets bit 0x1 and requests a pass, and executeBindings only clears
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

/**
 * 功能：礼物请求布局，展示请求内容与操作。
 */
public final class GiftAskBinding extends ButtonBarBinding  {

    /**
     * Slots 1 to 3 come by id; slot 0, the root, is not in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.gift_ask_content, 1);
        viewIdMap.put(R.id.gift_ask_gift, 2);
        viewIdMap.put(R.id.gift_ask_send, 3);
    }

    public GiftAskBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Asks for four slots, one more than the highest slot in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));

    }
    private GiftAskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (Button) bindings[3]
            );
        // this.root is the field inherited from the base, not the constructor's root parameter,
        // which is tagged on the next line.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
