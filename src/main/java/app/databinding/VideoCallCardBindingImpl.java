/*
 * Binds a video-call card layout. viewsWithIds gives 17 ids the slots 1 to 17, mapBindings fills
 * an 18-slot array, and the TopBarBinding base receives only the root RelativeLayout and the view
 * at slot 10. With no variables, invalidateAll sets the dirty flag and schedules a rebind,
 * hasPendingBindings reports the flag, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class VideoCallCardBindingImpl extends TopBarBinding {

    /**
     * Every key comes from the app's R except name, which comes from io.rong.sight.R. The views at
     * slots other than 0 and 10 are located but not kept once the constructor returns.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    static{
        viewsWithIds.put(R.id.banner, 1);
        viewsWithIds.put(R.id.anchor_item, 2);
        viewsWithIds.put(R.id.img_avatar, 3);
        viewsWithIds.put(R.id.iv_event, 4);
        viewsWithIds.put(R.id.behavior, 5);
        viewsWithIds.put(R.id.behavior_img, 6);
        viewsWithIds.put(R.id.behavior_tv, 7);
        viewsWithIds.put(R.id.call_card, 8);
        viewsWithIds.put(R.id.tag_rv, 9);
        viewsWithIds.put(R.id.video_call_subs, 10);
        viewsWithIds.put(R.id.base, 11);
        viewsWithIds.put(io.rong.sight.R.id.name, 12);
        viewsWithIds.put(R.id.min_cost_root, 13);
        viewsWithIds.put(R.id.coins_icon, 14);
        viewsWithIds.put(R.id.min_cost_tv, 15);
        viewsWithIds.put(R.id.location, 16);
        viewsWithIds.put(R.id.video_call, 17);
    }
    
    public long dirtyFlags = -1L;

    public VideoCallCardBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, viewsWithIds));
    }

    // the views are mapped once and handed over as an array
    private VideoCallCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 10 is video_call_subs, passed as a plain View, so its widget class does not matter
        // to the base.
        super(bindingComponent, view, (RelativeLayout) bindings[0], (View) bindings[10]);
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public final boolean setVariable(int variableId, Object var)
    {
        return true;
    }

    
}
