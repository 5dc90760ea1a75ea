/*
 * Binds the game popup layout by mapping three views out of the inflated tree, handing them to the
 * ListHeaderBinding base, and on each rebind setting the title text from a string resource key.
 * invalidateAll marks bit 0x1 dirty and requests a rebind. executeBindings takes and clears the
 * flags under the object lock, then writes the title only when that bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;

public final class GamePopupBinding extends ListHeaderBinding  {

    /**
     * Only rv_game is looked up by id, into slot 2; slots 0 and 1, the container and the title
     * cast below, are not in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rv_game, 2);
    }

    public GamePopupBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));

    }
    private GamePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so DataBindingUtil.getBinding can
        // find it from the view.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag invalidateAll sets, so every rebind after an invalidation
        // rewrites the title.
        if ((dirtyFlags & 0x1L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, StringResources.getString("popup_title_game"));
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
