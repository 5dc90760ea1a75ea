/*
 * Binds a level badge layout whose four id-mapped views and root go to the base class; no data
 * flows into them from here. The constructor registers the binding and requests a pass, and
 * executeBindings only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;

public final class LevelBadgeBinding extends ItemInfoBinding {
    /**
     * The same object as the base class's LinearLayout argument, slot 0, the root.
     */
    public LinearLayout ll;

    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.level_icon_tv, 1);
        idToIndex.put(R.id.level_icon_iv, 2);
        idToIndex.put(R.id.level_grade_tv, 3);
        idToIndex.put(R.id.level_gold_tv, 4);
    }

    public LevelBadgeBinding(@NonNull View root, DataBindingComponent component) {
        this(root, component, mapBindings(component, root, 5, null, idToIndex));
    }

    private LevelBadgeBinding(View root, DataBindingComponent component, Object[] bindings) {
        // Slots are passed in reverse, 4, 3, 2, 1 and then the root at 0, to match the base
        // constructor's parameter order.
        super(component, root,
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (ImageView) bindings[2],
                (AppCompatTextView) bindings[1],
                (LinearLayout) bindings[0]);
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value but keeps nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
