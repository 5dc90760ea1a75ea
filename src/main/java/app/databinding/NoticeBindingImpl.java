/*
 * Binds a notice item: five ids are mapped under a ConstraintLayout root, and five views are
 * passed to the parent, including a MarqueeView and an SVGA image. It binds no data and accepts no
 * variables. Its dirty state only records whether the first pass has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.MarqueeView;

public final class NoticeBindingImpl extends MarqueeBinding {
    /**
     * Slots 1 to 5 are assigned by view id; slot 0 holds the root.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.iv_notice_item_bg, 1);
        ids.put(R.id.layout_notice_item, 2);
        ids.put(R.id.scrollview_content_gift_tip, 3);
        ids.put(R.id.tv_content_gift_tip, 4);
        ids.put(R.id.iv_arrow_go, 5);
        viewIds = ids;
    }

    public long dirtyFlags;

    public NoticeBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private NoticeBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are reordered to match the parent constructor: 5, 1, 0, 3, 4.
        super(bindingComponent, view, ((ImageView) bindings[5]), ((SVGAImageView) bindings[1]), ((ConstraintLayout) bindings[0]),
                ((MarqueeView) bindings[3]), ((TextView) bindings[4]));
        dirtyFlags = -1L;
        contentLayout.setTag(null);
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
            // Uses bit 2 rather than bit 1; any nonzero value marks a bind as pending.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the generic setter accepts no variable.
        return false;
    }

}
