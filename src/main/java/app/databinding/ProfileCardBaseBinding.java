/*
 * Holds typed references to a profile card layout's views, and inflates that layout through
 * DataBindingUtil. The views are an avatar, badge, name, level, coins, subtitle, info row, and
 * arrow and close icons inside a container. tvCountry is found by id rather than passed in, and
 * the one-argument inflate forwards to the three-argument one.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileCardBaseBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCountry;

    /**
     * Set in the static block, so it is read at run time rather than inlined as a constant.
     */
    public static final int DEFAULT_STATE;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final AppCompatImageView ivClose;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Four parameters are TextView (tvCoins, tvLevel, tvName, tvSubtitle) and two are
     * AppCompatImageView. Their order at the call site alone decides which field gets which view.
     */
    public ProfileCardBaseBinding(Object bindingComponent, View root, TextView tvCoins, RoundedImageView ivAvatar,
            FrameLayout flContainer, TextView tvLevel, ImageView ivBadge, TextView tvName, LinearLayout llInfo,
            AppCompatImageView ivArrow, TextView tvSubtitle, AppCompatImageView ivClose) {
        super(bindingComponent, root, 0);
        // Searches root and its descendants after super(). findViewById yields null when no view
        // has the id tv_country.
        this.tvCountry = root.findViewById(com.lorsavio.meet.R.id.tv_country);
        this.tvCoins = tvCoins;
        this.ivAvatar = ivAvatar;
        this.flContainer = flContainer;
        this.tvLevel = tvLevel;
        this.ivBadge = ivBadge;
        this.tvName = tvName;
        this.llInfo = llInfo;
        this.ivArrow = ivArrow;
        this.tvSubtitle = tvSubtitle;
        this.ivClose = ivClose;
    }

    @NonNull
    public static ProfileCardBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated unattached and without layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_oncall, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ProfileCardBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_oncall, parent, attachToParent);
    }
}
