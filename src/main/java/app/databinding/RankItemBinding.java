/*
 * Maps a rank row layout into ten slots, the ConstraintLayout root and nine views found by id, and
 * passes eight of them to the RoomMemberBinding base. The group name container is cast but not
 * kept. No view is written on rebind: invalidateAll sets bit 0x1 and requests a pass, and
 * executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

/**
 * 功能：排行榜列表项。
 */
public final class RankItemBinding extends RoomMemberBinding  {

    /**
     * Slots 1 to 9 are assigned by id; slot 0, the root, has no entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_sort, 1);
        viewIdMap.put(R.id.iv_avatar, 2);
        viewIdMap.put(R.id.iv_value, 3);
        viewIdMap.put(R.id.tv_value, 4);
        viewIdMap.put(R.id.group_name, 5);
        viewIdMap.put(R.id.iv_medals_labels_1, 6);
        viewIdMap.put(R.id.tv_nickname, 7);
        viewIdMap.put(R.id.ll_icons, 8);
        viewIdMap.put(R.id.iv_level, 9);
    }

    public RankItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Ten slots: the nine ids in viewIdMap plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));

    }
    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example, iv_avatar
        // from slot 2 goes first and tv_sort from slot 1 goes seventh. A cast to the wrong view
        // type throws ClassCastException.
        super(bindingComponent, root
            , (MutilAvaterWidget) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (FlexboxLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Type check only; the superclass does not keep this view.
        LinearLayoutCompat groupName = (LinearLayoutCompat) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true from invalidateAll until executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
