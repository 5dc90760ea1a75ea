/*
 * Concrete guide binding that maps four view ids under the root but passes only the root
 * RelativeLayout to its parent. It marks itself dirty on creation and clears that in
 * executeBindings. Beyond that it binds nothing and ignores observable changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class GuideBindingImpl extends GuideBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        // Slots 1 to 4; slot 0 is the root, making five slots in total.
        ids.put(R.id.guide_bg, 1);
        ids.put(R.id.banner, 2);
        ids.put(R.id.indicator, 3);
        ids.put(R.id.user_btn_use, 4);

        viewIds = ids;
    }

    public GuideBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private GuideBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, ((RelativeLayout) bindings[0]));
        // Overwritten by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;
        root.setTag(null);
        // Stores this binding on the root under the data-binding tag id so it can be looked up
        // from the view.
        view.setTag(R.id.dataBinding, this);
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
        // Returns true for any id without storing a value.
        return true;
    }

}
