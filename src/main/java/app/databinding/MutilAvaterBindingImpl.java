/*
 * Binds a live-room user item. The constructor maps ten view slots, passes seven of them to the
 * LiveRoomUserBinding base and keeps the avatar widget and one text view in its own fields.
 * setRoomUserInfo stores the user and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and
 * each then requests a rebind. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it writes the user's avatar thumbnail URL into the widget and the nickname
 * into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.RoomUserInfo;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public final class MutilAvaterBindingImpl extends LiveRoomUserBinding {
    public MutilAvaterWidget avatarWidget;

    // Views and variables this binding names but its base class holds under other names.
    public TextView levelText;


    /**
     * Slots 3 to 9 come from these ids. Slots 1 and 2 are filled from the views' binding tags, and
     * slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    static{
        viewsWithIds.put(R.id.v_status, 3);
        viewsWithIds.put(R.id.group_name, 4);
        viewsWithIds.put(R.id.iv_medals_labels_1, 5);
        viewsWithIds.put(R.id.group_bottom_medals_labels, 6);
        viewsWithIds.put(R.id.iv_fans_level, 7);
        viewsWithIds.put(R.id.iv_charming_icon, 8);
        viewsWithIds.put(R.id.tv_charming_value, 9);
    }
    
    public long dirtyFlags = -1L;

    public MutilAvaterBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewsWithIds));
    }

    // the views are mapped once and handed over as an array
    private MutilAvaterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FlexboxLayout) bindings[6], (MutilAvaterWidget) bindings[1],
                (ImageView) bindings[7], (ImageView) bindings[5], (TextView) bindings[9], (TextView) bindings[2],
                (ImageView) bindings[3]);
        // The base also receives slots 1 and 2, so these fields point at the same view objects.
        this.avatarWidget = (MutilAvaterWidget) bindings[1];
        this.levelText = (TextView) bindings[2];
        avatarWidget.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        levelText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copies the flags and clears them inside the lock, so that a setRoomUserInfo arriving
        // during the pass marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String roomUserInfoNickname = null;
        RoomUserInfo roomUserInfo = this.roomUserInfo;
        java.lang.String roomUserInfoAvatarThumbUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no user set, both values stay null and are still written, so the widget and
                // the text view get null.
                if (roomUserInfo != null) {
                    // read roomUserInfo.nickname
                    roomUserInfoNickname = roomUserInfo.getNickname();
                    // read roomUserInfo.avatarThumbUrl
                    roomUserInfoAvatarThumbUrl = roomUserInfo.getAvatarThumbUrl();
                }
        }
        // Example: before the first pass the constructor leaves 0x2, and setRoomUserInfo adds 0x1
        // to make 0x3. Since 0x3 & 0x3 is nonzero, both views update.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarWidget.setAvatarUrl(roomUserInfoAvatarThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, roomUserInfoNickname);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setRoomUserInfo(RoomUserInfo RoomUserInfo) {
        this.roomUserInfo = RoomUserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
 
    @Override
    public final boolean setVariable(int variableId, Object var)
    {
        // Returns false for every id, so a generic setVariable call is reported as not handled;
        // the user reaches this binding only through setRoomUserInfo.
        return false;
    }

    
}
