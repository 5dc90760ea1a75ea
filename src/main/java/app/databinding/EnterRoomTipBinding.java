/*
 * Wraps a layout whose ConstraintLayout root holds a content layout, an SVGAImageView, a
 * MutilAvaterWidget and two TextViews. All of these except the tvSendTips text go to
 * AvatarEffectBinding. mapBindings fills six slots: the root in slot 0 and the five ids of
 * sViewsWithIds in slots 1 to 5. No variable is accepted and no expression runs, so
 * executeBindings only clears the flag that invalidateAll sets.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public final class EnterRoomTipBinding extends AvatarEffectBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public EnterRoomTipBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private EnterRoomTipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow id-name order, so argument position and slot number differ:
        // enterViewContent is slot 1, svga_little slot 5, userAvatar slot 2 and userName slot 3.
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (SVGAImageView) bindings[5], (MutilAvaterWidget) bindings[2], (TextView) bindings[3]);
        // the tips text is only type-checked, not kept
        TextView sendTipsText = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns false for every id, which tells callers that no variable was set.
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind, because executeBindings does not test
            // individual bits.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        SparseIntArray resc = new SparseIntArray();
        sViewsWithIds = resc;
        resc.put(R.id.enterViewContent, 1);
        sViewsWithIds.put(R.id.userAvatar, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.tvSendTips, 4);
        sViewsWithIds.put(R.id.svga_little, 5);
    }
}
