/*
 * Binds the live room cover layout to CoverBlurBaseBinding with no data expressions. mapBindings
 * fills eight slots: slot 0 holds the root FrameLayout and slots 1 to 7 come from ids. The
 * constructor passes the base the root plus the progress container, the cover image and two
 * CoverBlurView slots. executeBindings only clears dirtyFlags, and invalidateAll sets bit 2 to
 * mark a pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.CoverBlurView;

public final class RoomCoverBindingImpl extends CoverBlurBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    @Override
    public final void refreshViews() {
    }

    static {
        sViewsWithIds.put(R.id.room_container, 1);
        sViewsWithIds.put(R.id.fl_progress_and_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_bg, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.fl_progress_close_live, 5);
        sViewsWithIds.put(R.id.next_cover, 6);
        sViewsWithIds.put(R.id.top_cover, 7);
    }

    public RoomCoverBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RoomCoverBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Order matters here: slot 6 (the next cover) goes before the root and slot 7 (the top
        // cover) after it, matching the base's parameters.
        super(bindingComponent, root, (FrameLayout) bindings[2], (ImageView) bindings[3], (CoverBlurView) bindings[6], (FrameLayout) bindings[0], (CoverBlurView) bindings[7]);
        // Clears the root's layout tag and tags the root with this binding, then schedules the
        // first pass.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, and no variables are stored.
        return false;
    }
}
