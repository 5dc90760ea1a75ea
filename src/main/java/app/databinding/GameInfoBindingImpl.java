/*
 * Binds a JoyGameInfoModel to the game item layout by showing its game name in nameView. Two dirty
 * bits drive the work: setGameInfo sets 0x1 and invalidateAll sets 0x2, and each then calls
 * requestRebind. executeBindings reads and clears the bits under the lock, then copies the name if
 * either bit was set. The icon view goes to the parent, but executeBindings never writes to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;
import com.brirotec.android.model.JoyGameInfoModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GameInfoBindingImpl extends GameInfoBinding  {

    /**
     * Only the two icon views are mapped by id, to slots 2 and 3. The name view reaches slot 1
     * through its tag rather than this map, and slot 0 is the root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_icon_bg, 2);
        sViewIds.put(R.id.iv_icon, 3);
    }

    public GameInfoBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // 4 slots: the root, the name view and the two icon views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private GameInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The name view also carried a tag that mapBindings read, so it is cleared like the
        // root's.
        this.nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit; bit 0x1 belongs to setGameInfo.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setGameInfo(JoyGameInfoModel GameInfo) {
        // The model is stored before the flag is raised, so a rebind that sees 0x1 reads this
        // model.
        this.mGameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks about the change before the rebind is queued.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setGameInfo that lands during the rebind
            // raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both checks below use the same model.
        com.brirotec.android.model.JoyGameInfoModel gameInfo = mGameInfo;
        java.lang.String gameInfoGetGameName = null;

        // The 0x3 mask covers both bits. After setGameInfo alone the flags are 0x1, and 0x1 & 0x3
        // = 1 is nonzero; after invalidateAll they are 0x2. Either path rebinds the name.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the name null, and the name view is still set from that null
                // rather than skipped.
                if (gameInfo != null) {
                    // read gameInfo.gameName
                    gameInfoGetGameName = gameInfo.getGameName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, gameInfoGetGameName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
