/*
 * Binds a live room layout with a row of toolbar buttons and three included layouts. It passes the
 * mapped views to LiveBaseBinding and also keeps the three child bindings under its own field
 * names. The public constructor maps the view tree into 21 slots: slot 0 is the root
 * RelativeLayout, slots 1 to 3 are the gift ask, gift list and float gift bindings, and slots 4 to
 * 20 are the views listed in viewsWithIds. invalidateAll, executeBindings and hasPendingBindings
 * each forward to the three children, so the parent counts as pending while any child is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomBinding5 extends LiveBaseBinding {
    // Views and variables this binding names but its base class holds under other names.
    public AvatarImageBinding includeFloatGift;
    public ButtonBarBinding includeGiftAsk;
    public BannerBinding2 includeGiftList;

    /**
     * Describes the layouts included under slot 0; the names, indexes and layout id arrays must
     * stay in the same order, so the first name fills slot 1, the second slot 2 and the third slot
     * 3.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(21);
    /**
     * View ids mapped to slots 4 through 20.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * All bits are set until the first invalidateAll replaces the value with 8.
     */
    public long dirtyFlags= -1L;
    static {
        String[] layouts = {"_include_gift_ask", "_include_gift_list", "_include_float_gift"};
        includes.layouts[0] = layouts;
        includes.indexes[0] = new int[]{1, 2, 3};
        includes.layoutIds[0] = new int[]{R.layout._include_gift_ask, R.layout._include_gift_list, R.layout._include_float_gift};
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_inner, 4);
        viewsWithIds.put(R.id.back_btn, 5);
        viewsWithIds.put(R.id.title_tv, 6);
        viewsWithIds.put(R.id.more, 7);
        viewsWithIds.put(R.id.iv_more, 8);
        viewsWithIds.put(R.id.video_call, 9);
        viewsWithIds.put(R.id.ic_video_call, 10);
        viewsWithIds.put(R.id.star, 11);
        viewsWithIds.put(R.id.star_img, 12);
        viewsWithIds.put(R.id.living, 13);
        viewsWithIds.put(R.id.living_svga, 14);
        viewsWithIds.put(R.id.gift_button, 15);
        viewsWithIds.put(R.id.gift_svga, 16);
        viewsWithIds.put(R.id.btn_live_rank, 17);
        viewsWithIds.put(R.id.msg_button, 18);
        viewsWithIds.put(R.id.msgImageView, 19);
        viewsWithIds.put(R.id.fl_quick_msg, 20);
    }
    public LiveRoomBinding5(@NonNull View root, DataBindingComponent bindingComponent) {
        // 21 is the highest slot index, 20, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    // The bound views are mapped before the super constructor runs.
    private LiveRoomBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes views by position, not by id, so reordering these casts changes
        // which view each base parameter receives; for example, slot 5 (back_btn) goes first and
        // slot 20 (fl_quick_msg) goes third.
        super(bindingComponent, root, (FrameLayout)bindings[5], (SVGAImageView)bindings[17], (FrameLayout)bindings[20],
                (AvatarImageBinding)bindings[3], (ButtonBarBinding)bindings[1], (FrameLayout)bindings[15],
                (BannerBinding2)bindings[2], (AppCompatImageView)bindings[16], (ImageView)bindings[10],
                (ImageView)bindings[8], (FrameLayout)bindings[13], (FrameLayout)bindings[7], (FrameLayout)bindings[18],
                (AppCompatImageView)bindings[19], (FrameLayout)bindings[11], (ImageView)bindings[12],
                (TextView)bindings[6], (FrameLayout)bindings[9]);
        // These are the same child bindings the base class received, kept here as well so this
        // class can forward calls to them.
        this.includeFloatGift = (AvatarImageBinding) bindings[3];
        this.includeGiftAsk = (ButtonBarBinding) bindings[1];
        this.includeGiftList = (BannerBinding2) bindings[2];
        // These views have no field; the casts only check their type.
        final SVGAImageView livingSvga= (SVGAImageView)bindings[14];
        final Toolbar toolbarInner= (Toolbar)bindings[4];
        // A child is registered only when its include was found; setContainedBinding makes this
        // binding its container, so a rebind the child requests is routed through the parent.
        ViewDataBinding floatGift = this.includeFloatGift;
        if (floatGift != null) {
            setContainedBinding(floatGift);
        }
        ViewDataBinding giftAsk = this.includeGiftAsk;
        if (giftAsk != null) {
            setContainedBinding(giftAsk);
        }
        ViewDataBinding giftList = this.includeGiftList;
        if (giftList != null) {
            setContainedBinding(giftList);
        }
        ((RelativeLayout)bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this instance.
        root.setTag(R.id.dataBinding, this);
        // Sets the parent flag, invalidates the children and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags= 0L;
        }

        // Runs each child's pending bindings after the parent's, in the order the includes were
        // declared.
        executeBindingsOn(this.includeGiftAsk);
        executeBindingsOn(this.includeGiftList);
        executeBindingsOn(this.includeFloatGift);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // localFieldId 0 is the gift list child, 1 the float gift child and 2 the gift ask child;
        // fieldId 0 means all of a child's properties changed and sets bit 1, 2 or 4 respectively,
        // so a float gift change ORs 2 into the flags. Any other id or fieldId leaves the flags as
        // they are and returns false.
        if(localFieldId != 0) {
            if(localFieldId != 1) {
                if(localFieldId != 2) {
                    return false;
                } else {
                    final ButtonBarBinding giftAsk= (ButtonBarBinding)o;
                    if(fieldId != 0) {
                        return false;
                    } else {
                        synchronized(this){
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                final AvatarImageBinding floatGift= (AvatarImageBinding)o;
                if(fieldId != 0) {
                    return false;
                } else {
                    synchronized(this){
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            final BannerBinding2 giftList= (BannerBinding2)o;
            if(fieldId != 0) {
                return false;
            } else {
                synchronized(this){
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checks the children in the order gift ask, gift list, float gift and stops at the first
        // one with work pending.
        if (this.includeGiftAsk.hasPendingBindings()) {
            return true;
        }
        else if (this.includeGiftList.hasPendingBindings()) {
            return true;
        }
        else if (this.includeFloatGift.hasPendingBindings()) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this){
            // Bit 8 is the parent's own flag, separate from the child bits 1, 2 and 4 that
            // onFieldChange sets.
            dirtyFlags= 8L;
        }

        // Children are invalidated before requestRebind, so each one reports pending bindings when
        // the scheduled pass forwards to it.
        this.includeGiftAsk.invalidateAll();
        this.includeGiftList.invalidateAll();
        this.includeFloatGift.invalidateAll();

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object o) {
        // Accepts any variable id without storing it.
        return true;
    }
}
