/*
 * Binds a gift panel whose eight gift views are located by id but not stored, so the binding only
 * tracks whether a rebind is pending. The public constructor maps the view tree into a nine-slot
 * array, with slot 0 for the root layout and slots 1 to 8 for the gift ids, and hands that array
 * to the private constructor. A single dirty flag holds the state: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.popup.giftpanel.LiveGiftItemView;

public final class GiftPanelBinding extends PlainBinding {
    /**
     * Maps each gift view id to its slot in the bindings array; slot 0 is left for the root.
     */
    public static final SparseIntArray giftIdMap = new SparseIntArray();
    /**
     * Starts with all bits set, so a rebind counts as pending even before invalidateAll runs.
     */
    public long dirtyFlags= -1L;
    static {
        giftIdMap.put(R.id.gift_1, 1);
        giftIdMap.put(R.id.gift_2, 2);
        giftIdMap.put(R.id.gift_3, 3);
        giftIdMap.put(R.id.gift_4, 4);
        giftIdMap.put(R.id.gift_5, 5);
        giftIdMap.put(R.id.gift_6, 6);
        giftIdMap.put(R.id.gift_7, 7);
        giftIdMap.put(R.id.gift_8, 8);
    }
    public GiftPanelBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Nine slots cover the root plus eight gifts; a gift id missing from the layout leaves its
        // slot null, and casting null below does not throw.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, giftIdMap));
    }

    // The bound views are mapped before the super constructor runs.
    private GiftPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Gift views have no field; the casts only check their type.
        final LiveGiftItemView gift1= (LiveGiftItemView)bindings[1];
        final LiveGiftItemView gift2= (LiveGiftItemView)bindings[2];
        final LiveGiftItemView gift3= (LiveGiftItemView)bindings[3];
        final LiveGiftItemView gift4= (LiveGiftItemView)bindings[4];
        final LiveGiftItemView gift5= (LiveGiftItemView)bindings[5];
        final LiveGiftItemView gift6= (LiveGiftItemView)bindings[6];
        final LiveGiftItemView gift7= (LiveGiftItemView)bindings[7];
        final LiveGiftItemView gift8= (LiveGiftItemView)bindings[8];
        ((LinearLayout)bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this instance.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings.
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
