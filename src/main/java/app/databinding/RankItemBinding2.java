/*
 * Binds a rank list item by resolving the root ConstraintLayout plus the index text, avatar image
 * and nickname text by id. It passes the three views to IconTextBinding2. No variables are bound,
 * and the dirty flags only show whether a scheduled rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;

public final class RankItemBinding2 extends IconTextBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.index, 1);
        viewIdMap.put(R.id.avatar, 2);
        viewIdMap.put(R.id.nickname, 3);
    }

    public RankItemBinding2(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Four slots: the root at 0, then index at 1, avatar at 2 and nickname at 3, as set in
        // viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, RankItemBinding2.viewIdMap));
    }

    private RankItemBinding2(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        // IconTextBinding2 takes the avatar first, so slot 2 comes before slots 1 and 3; swapping
        // them would cast a text view to AppCompatImageView and throw.
        super(bindingComponent, view, (AppCompatImageView) mapBindings[2], (AppCompatTextView) mapBindings[1],
                (AppCompatTextView) mapBindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable without storing it.
        return true;
    }
}
