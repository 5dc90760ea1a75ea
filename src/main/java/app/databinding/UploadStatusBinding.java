/*
 * Binds a ConstraintLayout whose views are all found by id: before-upload, uploading and
 * upload-success containers and images, a delete container and image, a bottom line and a coins
 * text. All of them are handed to ActionPanelBinding. Construction maps twelve slots, tags the
 * root and schedules a rebind. The dirty-flag methods then only mark and clear pending work, and
 * executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class UploadStatusBinding extends ActionPanelBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_before_container, 1);
        sViewsWithIds.put(R.id.upload_before_img, 2);
        sViewsWithIds.put(R.id.uploading_container, 3);
        sViewsWithIds.put(R.id.uploading_img, 4);
        sViewsWithIds.put(R.id.uploading_icon, 5);
        sViewsWithIds.put(R.id.upload_success_container, 6);
        sViewsWithIds.put(R.id.upload_success_img, 7);
        sViewsWithIds.put(R.id.delete_container, 8);
        sViewsWithIds.put(R.id.delete_img, 9);
        sViewsWithIds.put(R.id.bottom_line, 10);
        // Worked case: R.id.coins maps to 11, so bindings[11] is cast to AppCompatTextView and
        // passed as the base's second view.
        sViewsWithIds.put(R.id.coins, 11);
    }

    public UploadStatusBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private UploadStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six arguments are AppCompatImageView. Swapping slots 4 and 5 or 2 and 7 would compile
        // yet bind the wrong images, so this order must stay in step with the base parameters.
        super(bindingComponent, view, (ConstraintLayout) bindings[10],
                (AppCompatTextView) bindings[11],
                (FrameLayout) bindings[8],
                (AppCompatImageView) bindings[9],
                (FrameLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[6],
                (AppCompatImageView) bindings[7],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[4]);

        // Twelve slots: the root at 0 plus the eleven ids mapped above. Adding a view id means
        // raising this count as well.
                // The argument order follows the base constructor, not the slot numbers. Slot 10 goes
        // first and slots 5 and 4 are swapped at the end.

        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for the root.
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
            // The value 1 replaces the constructor's -1. Any nonzero value keeps
            // hasPendingBindings true until executeBindings zeroes it.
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
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
