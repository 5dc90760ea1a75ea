/*
 * Concrete binding for the gift item layout. It maps the root and the gift_1 view and has no
 * expressions to evaluate, so a binding pass only clears dirtyFlags. The layout accepts no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.popup.giftpanel.LorsavioGiftItemView;

public final class GiftItemBinding extends GiftItemBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.gift_1, 1);
    }

    public GiftItemBinding(@NonNull View view, DataBindingComponent component) {
        // Uses two slots: slot 0 is the root ConstraintLayout, and slot 1 is gift_1, found through
        // VIEWS_WITH_IDS.
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, VIEWS_WITH_IDS));
    }

    private GiftItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (LorsavioGiftItemView) bindings[1], (ConstraintLayout) bindings[0]);
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 2 and schedules a pass, which only resets it to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that this layout accepts no variable id.
        return false;
    }
}
