/*
 * Maps a room card layout into fourteen slots and passes six of them to the UserInfoItemBinding
 * base: an avatar, the LinearLayout root, three texts and a divider. It also keeps the root in its
 * own rootLayout field. On rebind it loads the avatar with a placeholder drawable and sets the
 * name, age and city texts to null. invalidateAll marks bit 0x2; executeBindings snapshots and
 * clears the flags under the lock and acts on the bits it found.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.image.ImageLoaderKt;

/**
 * 功能：房间列表卡片。
 */
public final class RoomCardBinding extends UserInfoItemBinding  {
    // Views and variables this binding names but its base class holds under other names.
    public LinearLayout rootLayout;


    /**
     * Slots 5 to 13 are found by id; slots 0 to 4 have no entry here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rl_cover_root, 5);
        viewIdMap.put(R.id.iv_game_icon, 6);
        viewIdMap.put(R.id.iv_masking, 7);
        viewIdMap.put(R.id.tv_charming_value, 8);
        viewIdMap.put(R.id.iv_room_type, 9);
        viewIdMap.put(R.id.iv_activity_rank, 10);
        viewIdMap.put(R.id.iv_country, 11);
        viewIdMap.put(R.id.view_divider_country_age, 12);
        viewIdMap.put(R.id.tv_status, 13);
    }

    public RoomCardBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));

    }
    private RoomCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[12]
            );
        // Holds the same object passed to the base as its second argument.
        this.rootLayout = (LinearLayout) bindings[0];
        // Type checks only; the superclass does not keep these views.
        ImageView activityRankIcon = (ImageView) bindings[10];
        ImageView countryIcon = (ImageView) bindings[11];
        ImageView gameIcon = (ImageView) bindings[6];
        ImageView maskingView = (ImageView) bindings[7];
        ImageView roomTypeIcon = (ImageView) bindings[9];
        ConstraintLayout coverRoot = (ConstraintLayout) bindings[5];
        TextView charmingValueText = (TextView) bindings[8];
        TextView statusText = (TextView) bindings[13];
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.cityText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives both branches of executeBindings: the avatar check tests 0x2
                // alone and the text check tests 0x3.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so nothing in this class sets bit 0x1.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means an invalidateAll that arrives during
            // the pass sets fresh bits for the next rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                RoundedImageView avatarView = this.avatarView;
                // Only the view and the placeholder from
                // R.drawable.metu_room_common_bg_accent_trans carry values; every other argument,
                // including the second, is null, 0, false or 0.0F.
                ImageLoaderKt.bindImageFromUrl(avatarView
                    , null
                    , ContextCompat.getDrawable(avatarView.getContext(), R.drawable.metu_room_common_bg_accent_trans)
                    , null
                    , 0
                    , null
                    , false
                    , null
                    , null
                    , null
                    , null
                    , null
                    , 0.0F
                    , 0.0F
                    );
        }
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the three texts
        // are cleared to null; a value of 0x1 alone would also match.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, null);
                TextViewBindingAdapter.setText(this.ageText, null);
                TextViewBindingAdapter.setText(this.cityText, null);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
