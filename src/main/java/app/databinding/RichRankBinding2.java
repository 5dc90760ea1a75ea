/*
 * Concrete data binding for the rich-ranking screen, which embeds an included header layout. The
 * include table and the id table together tell mapBindings to fill eight slots, with slot 1
 * holding the binding of the included layout. Every dirty-flag operation is forwarded to that
 * child: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings runs it, so
 * the header stays in step with this binding. onFieldChange listens for changes in the child and
 * marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.rank.rich.RichRankView;
import com.pelrito.meet.biz.live.widget.OverScrollRecyclerView;

public final class RichRankBinding2 extends RichRankBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The include table is sized 8 to match the slot count given to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Entry 0 says the root (index 0) includes item_rank_rich, and its binding goes into slot
        // 1.
        includedLayouts.layouts[0] = new String[]{"item_rank_rich"};
        includedLayouts.indexes[0] = new int[]{1};
        includedLayouts.layoutIds[0] = new int[]{R.layout.item_rank_rich};
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 7 come after the include slot, so view ids start at 2 rather than 1.
        sparseIntArray.put(R.id.ll_no1_to_no3, 2);
        sViewsWithIds.put(R.id.richrankview_no2, 3);
        sViewsWithIds.put(R.id.richrankview_no1, 4);
        sViewsWithIds.put(R.id.richrankview_no3, 5);
        sViewsWithIds.put(R.id.rv_rich_list, 6);
        // The loading view's id comes from a library's R class, so the layout must use that id for
        // slot 7 to be filled.
        sViewsWithIds.put(io.rong.imkit.R.id.loading, 7);
    }

    public RichRankBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RichRankBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RoomMemberBinding, so the included layout's binding must be of that
        // type; slot 2, the top-three container, is mapped but not passed.
        super(bindingComponent, root, (RoomMemberBinding) bindings[1], (SVGAImageView) bindings[7], (RichRankView) bindings[4], (RichRankView) bindings[3], (RichRankView) bindings[5], (OverScrollRecyclerView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Registers the child binding so it is tied to this one's lifecycle; skipped when the
        // include was not found.
        if (this.includeHeaderInfo != null) {
            setContainedBinding(this.includeHeaderInfo);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks this binding dirty; bit value 1 is used by onChangeHeaderBinding
            // for child changes.
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child here keeps its views refreshed on the same rebind.
        this.includeHeaderInfo.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's flags clear, work pending in the child still counts as pending.
        if (this.includeHeaderInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header binding; changes from any other local field are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((RoomMemberBinding) object, fieldId);
    }

    private boolean onChangeHeaderBinding(RoomMemberBinding headerBinding, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field change returns false and
        // schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: flags 0 become 1 here, so hasPendingBindings returns true until the next
            // executeBindings clears them.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after clearing this binding's own flags, since this
        // binding has no expressions of its own.
        executeBindingsOn(this.includeHeaderInfo);
    }
}
