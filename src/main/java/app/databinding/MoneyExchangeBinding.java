/*
 * Concrete binding for the money exchange list layout, built on UserListBinding. The constructor
 * maps ten views and passes nine of them to the base. Its binding pass fills two texts from
 * StringResources by key. Only invalidateAll sets the dirty bit, so those texts are written on the
 * first pass after each invalidation and at no other time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MoneyExchangeBinding extends UserListBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.iv_bg, 3);
        VIEWS_WITH_IDS.put(R.id.iv_icon, 4);
        VIEWS_WITH_IDS.put(R.id.tv_money, 5);
        VIEWS_WITH_IDS.put(R.id.tv_money_type, 6);
        VIEWS_WITH_IDS.put(R.id.layer_list, 7);
        VIEWS_WITH_IDS.put(R.id.rv_list, 8);
        VIEWS_WITH_IDS.put(R.id.iv_close, 9);
    }

    public MoneyExchangeBinding(@NonNull View view, DataBindingComponent component) {
        // Slots 3 to 9 come from VIEWS_WITH_IDS. Slots 1 and 2 are filled from the layout's
        // binding tags, and slot 0 is the root.
        this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, VIEWS_WITH_IDS));
    }

    private MoneyExchangeBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (Button) bindings[2], (RoundedImageView) bindings[3], (ImageView) bindings[9],
                (ImageView) bindings[4], (RoundedImageView) bindings[7], (RecyclerView) bindings[8],
                (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[6]);
        // The binding tags are only needed for mapping, so they are cleared on the two tag-mapped
        // views and on the root.
        actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // For example, after construction dirtyFlags is 1, so the first pass sets both texts. A
        // later pass with nothing invalidated sees 0 and leaves them as they are.
        if ((flags & 1L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // what it already shows.
            TextViewBindingAdapter.setText(actionButton, StringResources.get("exchange"));
            TextViewBindingAdapter.setText(nameText, StringResources.get("live_money_exchange_list_title"));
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable is reported as accepted, but none is stored.
        return true;
    }
}
