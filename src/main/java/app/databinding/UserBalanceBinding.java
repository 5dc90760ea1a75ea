/*
 * Binds a user balance header by resolving ten slots, passing nine views to UserInfoItemBinding2
 * and keeping five of them again in its own fields. setUserInfo stores the user and sets bit 2,
 * and invalidateAll sets bit 4. executeBindings reads both bits: bit 4 sets three fixed labels
 * from StringResources, and either bit loads the avatar with a gender-based placeholder and shows
 * the nickname.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;
import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.entity.UserInfo;
import app.image.ImageLoaderKt;
import drawables.DrawableLoader;

public final class UserBalanceBinding extends UserInfoItemBinding2 {
    // Views and variables this binding names but its base class holds under other names.
    public TextView tvExchange;
    public TextView userAge;
    public RoundedImageView userAvatar;
    public TextView userGender;
    public TextView userSignature;


    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.v_user_bg, 6);
        viewIdMap.put(R.id.v_avatar_border, 7);
        viewIdMap.put(R.id.tv_balance, 8);
        viewIdMap.put(R.id.goods_group, 9);
    }

    public UserBalanceBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Ten slots: the root at 0, indices 1 to 5 found by binding tags, and 6 to 9 from
        // viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, UserBalanceBinding.viewIdMap));
    }

    private UserBalanceBinding(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        super(bindingComponent, view, (TextView) mapBindings[4], (FrameLayout) mapBindings[9], (RoundedImageView) mapBindings[1],
                (TextView) mapBindings[8], (TextView) mapBindings[3], (TextView) mapBindings[5], (TextView) mapBindings[2],
                (View) mapBindings[7], (View) mapBindings[6]);
        this.tvExchange = (TextView) mapBindings[2];
        this.userAge = (TextView) mapBindings[3];
        this.userAvatar = (RoundedImageView) mapBindings[1];
        this.userGender = (TextView) mapBindings[4];
        this.userSignature = (TextView) mapBindings[5];
        this.dirtyFlags = -1L;
        // The root and slots 1 to 5 carried binding tags, and each is cleared once resolved,
        // before the binding is stored under R.id.dataBinding.
        this.tvExchange.setTag((Object)null);
        this.userAvatar.setTag((Object)null);
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.userAge.setTag((Object)null);
        this.userGender.setTag((Object)null);
        this.userSignature.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setUserInfo that arrives
            // during this rebind sets a fresh bit for the next pass and is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final UserInfo userInfo = this.userInfo;
        // 0x6 keeps bit 2 from setUserInfo and bit 4 from invalidateAll; either one means the
        // user-derived values must be recomputed.
        final long userInfoFlags = flags & 0x6L;
        Integer gender = null;
        String avatarThumbUrl = null;
        String nickname;
        Drawable drawable;
        if (userInfoFlags != 0x0L) {
            if (userInfo != null) {
                avatarThumbUrl = userInfo.getAvatarThumbUrl();
                nickname = userInfo.getNickname();
                gender = userInfo.getGender();
            }
            else {
                // A null user leaves gender null, which safeUnbox turns into 0, so the female
                // placeholder is chosen below.
                avatarThumbUrl = null;
                nickname = null;
            }
            // Only gender 1 picks head_nor_male_140x140; for example, gender 2 or 0 gives
            // head_nor_famale_140x140.
            final boolean b = (ViewDataBinding.safeUnbox(gender) == 1);
            if (userInfoFlags != 0x0L) {
                if (b) {
                    flags |= 0x10L;
                }
                else {
                    flags |= 0x8L;
                }
            }
            drawable = DrawableLoader.getDrawable(this.userAvatar.getContext(), b ? R.drawable.head_nor_male_140x140 : R.drawable.head_nor_famale_140x140);
        }
        else {
            nickname = null;
            drawable = null;
        }
        // Only invalidateAll sets bit 4, so the three labels are written on a full rebind and not
        // after setUserInfo alone.
        if ((flags & 0x4L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvExchange, StringResources.getString("exchange"));
            TextViewBindingAdapter.setText(this.userAge, StringResources.getString("balance"));
            TextViewBindingAdapter.setText(this.userGender, StringResources.getString("recharge"));
        }
        // Example: setUserInfo with gender 1 leaves flags at 2, so this branch loads the avatar
        // thumbnail with the male placeholder and sets the nickname, while the label branch above
        // is skipped.
        if ((flags & 0x6L) != 0x0L) {
            ImageLoaderKt.bindImageFromUrl(this.userAvatar, avatarThumbUrl, drawable, null, 0, null, false, null, null, null, null, null, 0.0f, 0.0f);
            TextViewBindingAdapter.setText(this.userSignature, nickname);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the user can be set only through setUserInfo.
        return false;
    }

    @Override
    public final void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        this.requestRebind();
    }

}
