/*
 * Binds a layout of seventeen view slots, the root RelativeLayout plus sixteen views found by id,
 * to the fields of its base class. It declares no variables and observes nothing, so its dirty
 * flag only marks the first pass, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GuardianRankBinding extends RoomItemBinding {

    public long mDirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the bindings array. The values run from 1 to 16, with slot
     * 0 left for the root. Some ids come from other modules' R classes, but they are keyed by
     * their int value like the rest.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.progressBar, 1);
        VIEW_INDEXES.put(com.facebook.R.id.title, 2);
        VIEW_INDEXES.put(io.rong.imkit.R.id.back, 3);
        VIEW_INDEXES.put(R.id.title_tv, 4);
        VIEW_INDEXES.put(R.id.no1_style_container, 5);
        VIEW_INDEXES.put(R.id.img_wing, 6);
        VIEW_INDEXES.put(R.id.guardian_no1_avatar, 7);
        VIEW_INDEXES.put(R.id.img_crown, 8);
        VIEW_INDEXES.put(R.id.appCompatImageView2, 9);
        VIEW_INDEXES.put(R.id.no1_nickname, 10);
        VIEW_INDEXES.put(R.id.guardian_line, 11);
        VIEW_INDEXES.put(R.id.rv, 12);
        VIEW_INDEXES.put(R.id.bottom_bar, 13);
        VIEW_INDEXES.put(R.id.index, 14);
        VIEW_INDEXES.put(R.id.self_avatar, 15);
        VIEW_INDEXES.put(R.id.contributions, 16);
    }

    public GuardianRankBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_INDEXES));
    }

    private GuardianRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that parameter position,
        // so the argument order follows the base signature rather than slot order: slot 9 goes
        // first and slot 4 goes last.
        super(bindingComponent, root, (AppCompatImageView) bindings[9], (FrameLayout) bindings[3], (ConstraintLayout) bindings[13], (AppCompatTextView) bindings[16], (AppCompatImageView) bindings[11], (RoundedImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[10], (RecyclerView) bindings[12], (AppCompatImageView) bindings[15], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding lets the binding be looked up from its root view.
        // invalidateAll then schedules the first, empty, binding pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

}
