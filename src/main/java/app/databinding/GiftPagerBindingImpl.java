/*
 * Builds a GiftPagerBinding over the gift pager layout and drives its one bound view, the
 * background image. The constructor maps the tree into a ten-slot array, passes slot 1 as
 * backgroundView, clears the tags mapBindings read and registers on the root. invalidateAll then
 * sets dirty bit 0x2 and queues a rebind, and executeBindings hands the background view to
 * ImageLoaderKt.bindImageFromUrl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

import app.image.ImageLoaderKt;

public final class GiftPagerBindingImpl extends GiftPagerBinding  {

    /**
     * Ids fill slots 2 to 9. Slot 1 is the background view, placed through its tag, and slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvTittle, 2);
        sViewIds.put(R.id.gift_pager, 3);
        sViewIds.put(R.id.indicator, 4);
        sViewIds.put(R.id.llBar, 5);
        sViewIds.put(R.id.tvCoinNum, 6);
        sViewIds.put(R.id.combo_cointainer, 7);
        sViewIds.put(R.id.imgComboCover, 8);
        sViewIds.put(R.id.tvComboNum, 9);
    }

    public GiftPagerBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // 10 slots: the root, the background view and eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private GiftPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                );
                    // The background view had a tag for mapBindings as well, so it is cleared
                    // before the binding registers.
                    this.backgroundView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, which the 0x3 mask in executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a request arriving during the bind
            // schedules its own pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every argument except the view is a null, false or zero constant, so each pass makes
            // the same call.
            ImageLoaderKt.bindImageFromUrl(this.backgroundView
                    , null, null, null, 0, null, false, null, null, null, null, null
                    , 0.0f, 0.0f);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
