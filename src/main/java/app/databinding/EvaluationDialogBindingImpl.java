/*
 * Connects the evaluation layout to EvaluationDialogBinding. The constructor maps the inflated
 * tree into a 19-slot array, passes 18 typed slots up in that constructor's parameter order and
 * stores this binding on the root. After that, only the dirty flag changes: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it, each under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

public final class EvaluationDialogBindingImpl extends EvaluationDialogBinding {

    /**
     * Supplies slots 1 to 18. Slot 0 is the ConstraintLayout root, which mapBindings fills itself.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.lorsavio.meet.R.id.content_container, 1);
        sViewIds.put(com.lorsavio.meet.R.id.nickname, 2);
        sViewIds.put(com.lorsavio.meet.R.id.call_duration, 3);
        sViewIds.put(com.lorsavio.meet.R.id.satisfied_container, 4);
        sViewIds.put(com.lorsavio.meet.R.id.satisfied, 5);
        sViewIds.put(com.lorsavio.meet.R.id.img_satisfied, 6);
        sViewIds.put(com.lorsavio.meet.R.id.tv_satisfied, 7);
        sViewIds.put(com.lorsavio.meet.R.id.unsatisfied, 8);
        sViewIds.put(com.lorsavio.meet.R.id.img_unsatisfied, 9);
        sViewIds.put(com.lorsavio.meet.R.id.tv_unsatisfied, 10);
        sViewIds.put(com.lorsavio.meet.R.id.tag_container, 11);
        sViewIds.put(com.lorsavio.meet.R.id.tags_rv, 12);
        sViewIds.put(com.lorsavio.meet.R.id.confirm, 13);
        sViewIds.put(com.lorsavio.meet.R.id.evaluation_title_another, 14);
        sViewIds.put(com.lorsavio.meet.R.id.recommend_rv, 15);
        sViewIds.put(com.lorsavio.meet.R.id.avatar, 16);
        sViewIds.put(com.lorsavio.meet.R.id.close, 17);
        sViewIds.put(com.lorsavio.meet.R.id.iv_close, 18);
    }

    // Nonzero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public EvaluationDialogBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The size 19 is one past the largest mapped slot, 18.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, null, sViewIds));
    }
    private EvaluationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot numbers: avatar is slot 16,
        // callDuration slot 3, close slot 17. Changing either side alone stores views under the
        // wrong fields.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            );

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding key lets a lookup from the root view return
        // this instance.
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);

        // The binding stays marked pending until its first executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this 64-bit read from seeing a partly written value set by another
            // thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only one this class writes; any nonzero value means pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this path never asks for a rebind.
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
            // The layout binds no expressions, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
