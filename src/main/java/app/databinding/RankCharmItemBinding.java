/*
 * Binds a rank row layout whose first TextView shows the localized text found under the key
 * "rank_charm". The private constructor passes the label and value TextViews to
 * TextPairBaseBinding and also keeps the label as tvFirst. It then schedules a pass, in which
 * executeBindings sets that text while the invalidation bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;

public final class RankCharmItemBinding extends TextPairBaseBinding  {
    // Views and variables this binding names but its base class holds under other names.
    public TextView tvFirst;


    /**
     * Slot 1 is missing here because tvFirst, which carries the text expression, is located
     * through its binding tag. Slot 0 is the root, so the highest slot, 4, leads to the 5 slots
     * requested below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_item_icon, 2);
        sViewsWithIds.put(R.id.layout_value, 3);
        sViewsWithIds.put(R.id.tv_item_value, 4);
    }

    public RankCharmItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private RankCharmItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[4]);
        // Slot 1 is the same view the base class receives as its first TextView.
        this.tvFirst = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvFirst.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Only invalidateAll sets a bit, 0x1. So the text is applied on the first pass and after each
     * later invalidateAll.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }

            // setVariable and onFieldChange never mark anything dirty, so this block runs only
            // after invalidateAll.
            if ((dirtyFlags &  0x1L) != 0) {

                    // The string is looked up by key on every pass that reaches this line, so the
                    // label follows the current StringResources value for "rank_charm".
                    TextViewBindingAdapter.setText(this.tvFirst, StringResources.getString("rank_charm"));
            }
    }
}
