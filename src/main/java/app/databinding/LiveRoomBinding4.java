/*
 * Connects the room layout with the stream, cover, game and gift views to EnterRoomBaseBinding.
 * The public constructor maps 23 slots from the root, and the private one casts them into the base
 * constructor's argument order. It also keeps slot 2 under a second name, tags the root with this
 * binding, and schedules a first pass. Nothing is bound from variables, so the dirty flag only
 * marks a pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.game.GameEnginView;
import com.pelrito.meet.biz.live.game.views.GameRoomChatPadLayerView;
import com.pelrito.meet.biz.live.vapplayer.AnimView;
import com.pelrito.meet.biz.live.widget.EnterItemView;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

public final class LiveRoomBinding4 extends EnterRoomBaseBinding  {
    /**
     * Slot 2, the fl_progress_and_cover frame. The same view is also passed up to the base class
     * as a FrameLayout argument.
     */
    public FrameLayout frameFour;


    /**
     * Ids map to slots 1 to 22. The root takes slot 0, which is why the constructor asks for 23
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stream_layer, 1);
        sViewsWithIds.put(R.id.fl_progress_and_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_bg, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.group_anchor_leave, 5);
        sViewsWithIds.put(R.id.iv_leave_cover, 6);
        sViewsWithIds.put(R.id.tv_anchor_hint, 7);
        sViewsWithIds.put(R.id.after_clean_view_wiget, 8);
        sViewsWithIds.put(R.id.after_clean_views_close_live, 9);
        sViewsWithIds.put(R.id.fl_clean_root, 10);
        sViewsWithIds.put(R.id.match_success_layer, 11);
        sViewsWithIds.put(R.id.widget_layer, 12);
        sViewsWithIds.put(R.id.chat_pad_layer, 13);
        sViewsWithIds.put(R.id.game_pad, 14);
        sViewsWithIds.put(R.id.fy_svg_layout, 15);
        sViewsWithIds.put(R.id.svgGift, 16);
        sViewsWithIds.put(R.id.vapView, 17);
        sViewsWithIds.put(R.id.enterItemView, 18);
        sViewsWithIds.put(R.id.hostlessItemView, 19);
        sViewsWithIds.put(R.id.svga_live_call_gift, 20);
        sViewsWithIds.put(R.id.game_engin, 21);
        sViewsWithIds.put(R.id.fl_end_root, 22);
    }

    public LiveRoomBinding4(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the base binding.
    private LiveRoomBinding4(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order. For example, slot 18
        // (enterItemView) comes first and slot 0, the root, comes third.
        super(bindingComponent, root, (EnterItemView) bindings[18], (FrameLayout) bindings[22], (FrameLayout) bindings[0],
                (GameEnginView) bindings[21], (GameRoomChatPadLayerView) bindings[14], (FrameLayout) bindings[5],
                (HostlessEnterView) bindings[19], (ImageView) bindings[3], (RoundedImageView) bindings[6],
                (FrameLayout) bindings[2], (CardView) bindings[1], (SVGAImageView) bindings[16],
                (TextView) bindings[7], (AnimView) bindings[17], (FrameLayout) bindings[12]);
        this.frameFour = (FrameLayout) bindings[2];
        // Clears the layout tag that mapBindings read to locate this frame.
        this.frameFour.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Replaced by 0x1 in the constructor's invalidateAll, so a pass reads as pending until
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to apply, so each pass only ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
