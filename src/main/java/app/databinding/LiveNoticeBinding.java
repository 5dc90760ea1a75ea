/*
 * Binds a notice overlay whose layout has several root views. The constructor maps ten slots
 * gathered from all roots into the base fields, tags the roots and requests one pass. There are no
 * expressions or variables, so executeBindings only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView;
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckyResultSvgaView;
import com.pelrito.meet.biz.live.widget.BarrageContainerView;

public final class LiveNoticeBinding extends NoticeOverlayBinding {

    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    static {
        // Slots 6 to 9 are found by id; slots 0 to 5 are tagged views.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rv_chat_pad, 6);
        VIEW_IDS.put(R.id.luckyLayout, 7);
        VIEW_IDS.put(R.id.callNoticeLayout, 8);
        VIEW_IDS.put(R.id.vDanmuk1, 9);
    }

    public LiveNoticeBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root in the array to fill the ten slots.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, null, VIEW_IDS));
    }

    private LiveNoticeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the binding's root. Ids map by slot: for example,
        // callNoticeLayout in slot 8 is the PrivateCallNoticeContainerView and vDanmuk1 in slot 9
        // is the BarrageContainerView.
        super(bindingComponent, roots[0],
                (PrivateCallNoticeContainerView) bindings[8],
                (ConstraintLayout) bindings[2],
                (GameGlobalNoticeContainerView) bindings[7],
                (LuckyResultSvgaView) bindings[3],
                (LuckyResultSvgaView) bindings[4],
                (LuckyResultSvgaView) bindings[5],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[6],
                (ConstraintLayout) bindings[0],
                (BarrageContainerView) bindings[9]);

        // Clears the mapping tags on the six tagged views.
        this.noticeRoot.setTag(null);
        this.luckyResultFirst.setTag(null);
        this.luckyResultSecond.setTag(null);
        this.luckyResultThird.setTag(null);
        this.leftLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Tags each root with this binding so a lookup from any of them finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; it marks the pending pass.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Nothing is stored; every call returns true.
        return true;
    }

    // The layout has no binding expressions; only the dirty flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
