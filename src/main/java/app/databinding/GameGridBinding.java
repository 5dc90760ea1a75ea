/*
 * Binds a LinearLayoutCompat holding eight GameItemView cells found by id, with no variables or
 * observed fields, and passes only the root to PlainViewBinding. Construction maps nine slots,
 * tags the root and schedules a rebind. After that the dirty-flag methods only record and clear a
 * pending rebind, and executeBindings touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.popup.game.GameItemView;

public final class GameGridBinding extends PlainViewBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each game item id maps to the slot with its own number, 1 through 8, which is why nine
        // slots are requested below.
        sViewsWithIds.put(R.id.game_item_1, 1);
        sViewsWithIds.put(R.id.game_item_2, 2);
        sViewsWithIds.put(R.id.game_item_3, 3);
        sViewsWithIds.put(R.id.game_item_4, 4);
        sViewsWithIds.put(R.id.game_item_5, 5);
        sViewsWithIds.put(R.id.game_item_6, 6);
        sViewsWithIds.put(R.id.game_item_7, 7);
        sViewsWithIds.put(R.id.game_item_8, 8);
    }

    public GameGridBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private GameGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);

        // Nine slots: the LinearLayoutCompat root at 0 plus eight items.
                // Views without a field in the base binding are only type-checked.
        GameItemView gameItem1 = (GameItemView) bindings[1];
        GameItemView gameItem2 = (GameItemView) bindings[2];
        GameItemView gameItem3 = (GameItemView) bindings[3];
        GameItemView gameItem4 = (GameItemView) bindings[4];
        GameItemView gameItem5 = (GameItemView) bindings[5];
        GameItemView gameItem6 = (GameItemView) bindings[6];
        GameItemView gameItem7 = (GameItemView) bindings[7];
        GameItemView gameItem8 = (GameItemView) bindings[8];

        // The -1 lasts only until invalidateAll, which stores 2 here rather than the 1 used by the
        // sibling bindings. Any nonzero value counts as pending.
        this.mDirtyFlags = -1;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    /**
     * Returns false for every id, which is the library's signal that this layout takes no such
     * variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object o) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole rebind. hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
