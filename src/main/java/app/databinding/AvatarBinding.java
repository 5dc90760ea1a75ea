/*
 * Binds a layout of a FrameLayout root holding one CircleImageView, with no variables or observed
 * fields. The constructor maps the views, tags the root and marks itself dirty. The other methods
 * only set, test and clear mDirtyFlags under the instance lock, so a rebind updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarBinding extends BaseEmptyBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id at bindings[1], so the count of 2 passed below
        // must stay above the largest index.
        sViewsWithIds.put(R.id.avatar, 1);
    }

    public AvatarBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private AvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);

        // Two slots: the FrameLayout root and the avatar.
                // Views without a field in the base binding are only type-checked.
        CircleImageView avatarView = (CircleImageView) bindings[1];

        // The -1 holds only until invalidateAll sets 1, so a new binding reports pending work
        // until executeBindings zeroes the flags.
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, and hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
