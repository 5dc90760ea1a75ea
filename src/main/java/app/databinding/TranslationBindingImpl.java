/*
 * Concrete translation row binding. A static id map assigns eight view ids to slots 1 to 8, and
 * mapBindings fills a nine-slot array with the root in slot 0. The constructor then reorders those
 * slots into the parent's parameter order. No data is bound; executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import io.rong.imkit.R;

public final class TranslationBindingImpl extends TranslationBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {

        // The ids come from three different R classes; each must be the id actually used in the
        // inflated layout, or its slot stays empty.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.container, 1);
        ids.put(com.facebook.R.id.message, 2);
        ids.put(com.lorsavio.meet.R.id.translation_container, 3);
        ids.put(com.lorsavio.meet.R.id.line, 4);
        ids.put(com.lorsavio.meet.R.id.translation_message, 5);
        ids.put(com.lorsavio.meet.R.id.translation_switcher_container, 6);
        ids.put(com.lorsavio.meet.R.id.translation_logo, 7);
        ids.put(com.lorsavio.meet.R.id.translation_switcher, 8);

        viewIds = ids;
    }

    public TranslationBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private TranslationBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slots are reordered: line is slot 4 but the second argument, logo is slot 7 but the
        // fifth, and the switcher container is slot 6 but the last.
        super(bindingComponent, view, ((ConstraintLayout) bindings[1]), ((View) bindings[4]), ((AppCompatTextView) bindings[2]), ((ConstraintLayout) bindings[3]),
                        ((AppCompatImageView) bindings[7]), ((AppCompatTextView) bindings[5]), ((AppCompatTextView) bindings[8]), ((ConstraintLayout) bindings[6]));
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag id so it can be found from
        // the view.
        view.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id without storing it.
        return true;
    }
}
