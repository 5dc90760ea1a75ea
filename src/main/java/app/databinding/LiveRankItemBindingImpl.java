/*
 * Connects one row of a contribution ranking to a LiveContributeRankData. setRankData stores the
 * item and ORs 1 into the flags; invalidateAll sets them to 2. executeBindings copies the item's
 * avatar URL into the avatar widget and its nickname into the nickname text. Each step takes the
 * instance lock around mDirtyFlags, and both setters call requestRebind so the copy happens on the
 * next rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.LiveContributeRankData;

public final class LiveRankItemBindingImpl extends LiveContributeRankBinding {
    // Views and variables this binding names but its base class holds under other names.
    public LiveContributeRankData mRankData;
    /**
     * Refers to the same TextView as slot 2 passed to the base constructor; executeBindings writes
     * the nickname through this field.
     */
    public android.widget.TextView tvNickname;


    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 1 and 2, the avatar widget and the nickname, are not listed. mapBindings finds
        // them through their layout tags, and the constructor then clears those tags.
        sViewIds.put(R.id.group_name, 3);
        sViewIds.put(R.id.iv_medals_labels_1, 4);
        sViewIds.put(R.id.iv_ranK_no, 5);
        sViewIds.put(R.id.tv_ranK_no, 6);
        sViewIds.put(R.id.group_bottom_medals_labels, 7);
        sViewIds.put(R.id.iv_fans_level, 8);
        sViewIds.put(R.id.iv_charming_icon, 9);
        sViewIds.put(R.id.tv_charming_value, 10);
    }

    // Bit 0: rank data changed; bit 1: full rebind requested.
    public long mDirtyFlags = -1L;

    public LiveRankItemBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Eleven slots hold the root at 0 and indices up to the highest mapped one, 10.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewIds));
    }
    private LiveRankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.pelrito.meet.biz.live.widget.MutilAvaterWidget) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Set only after super returns, because a subclass field cannot be assigned before the
        // superclass constructor finishes.
        this.tvNickname = (android.widget.TextView) bindings[2];

        // Clears the plain tags on the avatar widget, root and nickname view; the binding itself
        // goes under the dataBinding key just after.
        this.avatarWidget.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tvNickname.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable is accepted by id. Rank data reaches this binding only through setRankData.
        return false;
    }

    @Override
    public final void setRankData(LiveContributeRankData RankData) {
        // The field is written before the flag is set under the lock. executeBindings takes the
        // same lock before reading the field, so it never sees the flag without the new item.
        this.mRankData = RankData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 21, then schedules the rebind that applies
        // the new item.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankDataAvatar = null;
        java.lang.String rankDataNickname = null;
        // The field is read once into a local, so both getters see the same object even if
        // setRankData runs meanwhile.
        com.pelrito.meet.biz.live.LiveContributeRankData rankData = mRankData;

        // Both setter values pass mask 3. After setRankData the flags hold at least 1 (1 & 3 = 1),
        // and after invalidateAll they hold 2. If rankData is null, both strings stay null and
        // null is passed to both views.
        if ((dirtyFlags & 3) != 0) {
            if (rankData != null) {
                // read rankData.nickname
                rankDataNickname = rankData.getNickname();
                // read rankData.avatar
                rankDataAvatar = rankData.getAvatar();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.avatarWidget.setAvatarUrl(rankDataAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, rankDataNickname);
        }
    }

    @Override
    public LiveContributeRankData getRankData() {
        // Returns the last item given to setRankData, or null before the first call.
        return mRankData;
    }
}
