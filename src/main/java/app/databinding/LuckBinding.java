/*
 * Concrete binding for the lucky result layout. The constructor maps six views, the root plus five
 * found by id, hands four of them to the base, and schedules a first pass. There are no
 * expressions or variables, so each pass just clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LuckBinding extends LuckBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.iv_luck_bg, 1);
        VIEWS_WITH_IDS.put(R.id.ll_time_luck, 2);
        VIEWS_WITH_IDS.put(R.id.tv_time_count, 3);
        VIEWS_WITH_IDS.put(R.id.tv_time_tip, 4);
        VIEWS_WITH_IDS.put(R.id.luckSvga, 5);
    }

    public LuckBinding(@NonNull View view, DataBindingComponent component) {
        // Slots 1 to 5 come from VIEWS_WITH_IDS. Slot 0 is the root ConstraintLayout that becomes
        // rootView.
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, VIEWS_WITH_IDS));
    }

    private LuckBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (LinearLayout) bindings[2], (SVGAImageView) bindings[5],
                (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        // Mapped views that the base binding does not hold
        ImageView ivLuckBg = (ImageView) bindings[1];
        // Each cast checks the view's class when the binding is built. If iv_luck_bg or
        // tv_time_tip changes type in the layout, construction throws ClassCastException here.
        TextView tvTimeTip = (TextView) bindings[4];
        // The root's tag is only needed for mapping, so it is cleared once mapping is done.
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value only needs to be nonzero so that hasPendingBindings reports true until the
            // pass runs.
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
        // This layout accepts no variable id, so every setVariable call reports false.
        return false;
    }
}
