/*
 * Connects the rank sub-item layout to RankSubItemBinding. The constructor maps a six-slot tree
 * onto the root and four text views, stores this binding on the root and schedules a rebind. No
 * view content is set here; executeBindings only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;

public final class RankSubItemBindingImpl extends RankSubItemBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slot 1, sub_adapter_ll, is mapped but not passed to the base constructor, which receives
        // slots 0, 4, 3, 5 and 2.
        sViewIds.put(R.id.sub_adapter_ll, 1);
        sViewIds.put(R.id.sub_most_tv, 2);
        sViewIds.put(R.id.sub_Label_tv, 3);
        sViewIds.put(R.id.sub_coins_tv, 4);
        sViewIds.put(R.id.sub_moeny_tv, 5);
    }

    // Nonzero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public RankSubItemBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Six slots hold the root at 0 and the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }
    private RankSubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots follow the base parameters (root, coins, label, money, most). So slot 4,
        // sub_coins_tv, is passed second and slot 2, sub_most_tv, last.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );

        // Clears the root's plain tag; the binding goes under the dataBinding key on the next
        // line.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Marks the binding pending so that the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locked so that this 64-bit read matches what invalidateAll and executeBindings write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
            // With no expressions to apply, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
