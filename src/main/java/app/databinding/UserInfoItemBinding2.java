/*
 * Holds name, level, age, gender and sign texts and an avatar inside a FrameLayout with two
 * dividers, plus a UserInfo field behind the abstract setUserInfo. inflate builds it from a layout
 * resource with a parent chosen by the caller.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.entity.UserInfo;

public abstract class UserInfoItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * The constructor leaves this null, so it stays null until something assigns it.
     */
    public UserInfo userInfo;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Five parameters are TextView, so the argument order alone decides which text lands in which
     * field. topDivider and bottomDivider likewise share the View type.
     */
    public UserInfoItemBinding2(Object obj, View view, TextView nameText, FrameLayout container, RoundedImageView avatar, TextView levelText, TextView ageText, TextView genderText, TextView signText, View topDivider, View bottomDivider) {
        super(obj, view, 0);
        this.nameText = nameText;
        this.container = container;
        this.avatar = avatar;
        this.levelText = levelText;
        this.ageText = ageText;
        this.genderText = genderText;
        this.signText = signText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }


    public abstract void setUserInfo(UserInfo userInfo);

    /** Inflates R.layout.metulive_fragment_coins_recharge, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static UserInfoItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The implicit cast throws ClassCastException if the mapper returns another binding type
        // for this layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_fragment_coins_recharge, parent, attachToParent);
    }
}
