/*
 * Binds a live-end screen to a SearchLiveRoomItem: the broadcaster's avatar with a gender
 * placeholder, the nickname, and two fixed strings read from StringResources. setItem stores the
 * item and sets dirty bit 1, invalidateAll resets the flags to 2, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock, then redraws the item-derived views
 * when bit 1 or 2 is set and the fixed strings only when bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoaderKt;
import strings.StringResources;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;

public final class LiveEndBindingImpl extends SearchResultItemBinding {
    // Views and variables this binding names but its base class holds under other names.
    public SearchLiveRoomItem mItem;

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.iv_end_cover, 5);
        viewIdMap.put(R.id.close_button, 6);
        viewIdMap.put(R.id.btn_chat, 7);
    }

    public LiveEndBindingImpl(@NonNull View root, DataBindingComponent component) {
        // Eight slots: the root, the four views the bindings write to, and the three ids in
        // viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private LiveEndBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RoundedImageView) bindings[2], (ImageButton) bindings[7],
                (AppCompatImageView) bindings[6], (TextView) bindings[1], (ImageView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the tags on the four views executeBindings writes to, and on the root frame.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.levelText.setTag(null);
        this.countText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchLiveRoomItem item = this.mItem;
        // Bit 1 comes from setItem and bit 2 from invalidateAll, so the item is re-read after
        // either.
        long itemDirty = dirtyFlags & 3L;
        Integer gender = null;
        String avatar = null;
        String nickname;
        String placeholder;
        if (itemDirty != 0L) {
            UserInfo broadcasterInfo;
            if (item != null) {
                broadcasterInfo = item.getBroadcasterInfo();
            } else {
                broadcasterInfo = null;
            }
            if (broadcasterInfo != null) {
                gender = broadcasterInfo.getGender();
                avatar = broadcasterInfo.getAvatar();
                nickname = broadcasterInfo.getNickname();
            } else {
                nickname = null;
                avatar = null;
            }
            // safeUnbox turns a null gender, including the case with no item or no broadcaster
            // info, into 0, which picks the second placeholder; only a gender of exactly 1 picks
            // the male one.
            boolean isMale = ViewDataBinding.safeUnbox(gender) == 1;
            if (itemDirty != 0L) {
                // Flags 8 and 4 record which placeholder branch was chosen.
                dirtyFlags |= isMale ? 8L : 4L;
            }
            placeholder = isMale ? "_head_nor_male_140x140.png" : "_head_nor_famale_140x140.png";
        } else {
            // These nulls never reach a view: the block below runs only under the same bits that
            // made itemDirty nonzero.
            placeholder = null;
            nickname = null;
        }
        // Example: after setItem alone the flags are 1, so this block runs and the next does not;
        // after invalidateAll they are 2 and both run.
        if ((3L & dirtyFlags) != 0L) {
            ImageLoaderKt.bindPlaceholderImage(this.avatarImage, avatar, placeholder);
            TextViewBindingAdapter.setText(this.levelText, nickname);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, StringResources.getString("live_end_title"));
            TextViewBindingAdapter.setText(this.countText, StringResources.getString("you_may_like"));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone marks everything dirty, and it is the only bit that rewrites the two
            // fixed texts.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item can only be set through setItem.
        return false;
    }

    @Override
    public final void setItem(SearchLiveRoomItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 19 before scheduling the rebind.
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }
}
