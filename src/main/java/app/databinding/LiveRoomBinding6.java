/*
 * Binds a layout inflated into several root views, passes ten mapped views to ChatPadLayerBinding
 * and keeps five of them in its own public fields. Slots 0 to 5 come from views tagged in the
 * layout, and slots 6 to 9 come from the id map. Construction clears the tags on slots 0 to 5,
 * tags every root with this binding and schedules a rebind. The dirty-flag methods only record and
 * clear that rebind and change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckyResultSvgaView;
import com.pelrito.meet.biz.live.widget.BarrageContainerView;

public final class LiveRoomBinding6 extends ChatPadLayerBinding {
    /**
     * These five public fields hold the views from slots 1 to 5, the same objects handed to the
     * base constructor. They are assigned once, in the constructor.
     */
    public ConstraintLayout containerLayout;
    public ConstraintLayout contentLayout;
    public LuckyResultSvgaView luckyResultView1;
    public LuckyResultSvgaView luckyResultView2;
    public LuckyResultSvgaView luckyResultView3;


    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views start at slot 6 because slots 0 to 5 are taken by tagged views. The
        // count of 10 below covers slots 0 to 9.
        sViewsWithIds.put(R.id.rv_chat_pad, 6);
        sViewsWithIds.put(R.id.luckyLayout, 7);
        sViewsWithIds.put(R.id.callNoticeLayout, 8);
        sViewsWithIds.put(R.id.vDanmuk1, 9);
    }

    public LiveRoomBinding6(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 10, null, sViewsWithIds));
    }

    private LiveRoomBinding6(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Worked case: R.id.luckyLayout maps to 7, so bindings[7] is cast to
        // LuckGiftGlobalNoticeContainerView and passed third.
        super(bindingComponent, views[0], (PrivateCallNoticeContainerView) bindings[8],
                (ConstraintLayout) bindings[2], (LuckGiftGlobalNoticeContainerView) bindings[7],
                (LuckyResultSvgaView) bindings[3], (LuckyResultSvgaView) bindings[4],
                (LuckyResultSvgaView) bindings[5], (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[6], (ConstraintLayout) bindings[0],
                (BarrageContainerView) bindings[9]);

        // Ten slots spread across several roots. views[0] becomes the main root.
                // Slot 0 is rootLayout and slot 2 is contentLayout. The argument order follows the base
        // constructor.

        this.containerLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.luckyResultView1 = (LuckyResultSvgaView) bindings[3];
        this.luckyResultView2 = (LuckyResultSvgaView) bindings[4];
        this.luckyResultView3 = (LuckyResultSvgaView) bindings[5];
        this.mDirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.luckyResultView1.setTag(null);
        this.luckyResultView2.setTag(null);
        this.luckyResultView3.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Sets the binding tag on each root in views, because no single root holds the whole
        // layout.
        setRootTag(views);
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
            this.mDirtyFlags = 0;
        }
    }
}
