/*
 * Binds an upload status layout whose view ids name before-upload, uploading, success and delete
 * states, plus a play icon and a coins text. It resolves twelve slots by id and passes eleven
 * views to UploadLayoutBinding, while the root only has its binding tag cleared. No variables are
 * bound, so rebinding just resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class UploadStatusBinding2 extends UploadLayoutBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.upload_before_container, 1);
        viewIdMap.put(R.id.upload_before_img, 2);
        viewIdMap.put(R.id.uploading_container, 3);
        viewIdMap.put(R.id.uploading_img, 4);
        viewIdMap.put(R.id.uploading_icon, 5);
        viewIdMap.put(R.id.upload_success_container, 6);
        viewIdMap.put(R.id.upload_success_img, 7);
        viewIdMap.put(R.id.play_img, 8);
        viewIdMap.put(R.id.coins, 9);
        viewIdMap.put(R.id.delete_container, 10);
        viewIdMap.put(R.id.delete_img, 11);
    }

    public UploadStatusBinding2(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Twelve slots: the root at 0 and indices 1 to 11 from viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, UploadStatusBinding2.viewIdMap));
    }

    private UploadStatusBinding2(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        // Arguments follow the base constructor's order, not slot order: coins (9), then delete
        // container (10) and image (11), play (8), the before views (1, 2), the success views (6,
        // 7), and the uploading container (3) with its icon (5) before its image (4).
        super(bindingComponent, view, (AppCompatTextView) mapBindings[9], (FrameLayout) mapBindings[10],
                (AppCompatImageView) mapBindings[11], (AppCompatImageView) mapBindings[8], (FrameLayout) mapBindings[1],
                (AppCompatImageView) mapBindings[2], (ConstraintLayout) mapBindings[6], (AppCompatImageView) mapBindings[7],
                (ConstraintLayout) mapBindings[3], (AppCompatImageView) mapBindings[5], (AppCompatImageView) mapBindings[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable without storing it.
        return true;
    }
}
