package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.widget.PoplarView;

/**
 * Base binding for the match header layout; subclasses supply the views in the constructor's order
 * and handle rebinding.
 */
public abstract class MatchHeaderBinding extends ViewDataBinding {
    /** The same view as poplar, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.widget.PoplarView poplarView;
    /** The same view as llCoins, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout coinsLayout;
    /** The same view as llVip, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout vipLayout;
    /** The same view as llPrice, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout priceLayout;
    /** The same view as handLayout, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    /** The same view as tvCoins, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView coinsText;
    /** The same view as tvUnitPrice, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView unitPriceText;
    /** The same view as tvHint, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;
    /** The same view as tvRandom, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView randomText;
    /** The same view as tvMatch, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView vipText;
    /** The same view as ivHand, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView handIcon;
    /** The same view as ivKing, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView kingIcon;
    /** The same view as ivCoins, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView coinsIcon;
    /** The same view as ivBackground, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView backgroundImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout headerLayout;

    /**
     * Always 0; it is assigned once in the static block.
     */
    public static final int NONE;
    @NonNull
    public final LinearLayoutCompat btnLayout;
    @NonNull
    public final LinearLayout handLayout;
    @NonNull
    public final RoundedImageView ivBackground;
    @NonNull
    public final ImageView ivCoins;
    @NonNull
    public final ImageView ivCoins2;
    @NonNull
    public final ImageView ivHand;
    @NonNull
    public final ImageView ivKing;
    @NonNull
    public final LinearLayout llCoins;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final PoplarView poplar;
    @NonNull
    public final LinearLayout randomLayout;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvMatch;
    @NonNull
    public final TextView tvRandom;
    @NonNull
    public final TextView tvUnitPrice;

    static {
        NONE = 0;
    }

    /**
     * The arguments are not in field order, so a subclass must pass each view in this exact
     * position or a view lands in the wrong field.
     */
    public MatchHeaderBinding(Object bindingComponent, @NonNull View root, @NonNull LinearLayoutCompat btnLayout, @NonNull LinearLayout handLayout, @NonNull RoundedImageView ivBackground, @NonNull ImageView ivCoins, @NonNull ImageView ivCoins2, @NonNull ImageView ivHand, @NonNull ImageView ivKing, @NonNull LinearLayout llCoins, @NonNull LinearLayout llPrice, @NonNull LinearLayout llVip, @NonNull PoplarView poplar, @NonNull LinearLayout randomLayout, @NonNull TextView tvCoins, @NonNull TextView tvHint, @NonNull TextView tvMatch, @NonNull TextView tvRandom, @NonNull TextView tvUnitPrice) {
        // The 0 passed here means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.backgroundImage = root.findViewById(com.lorsavio.meet.R.id.background_image);
        this.headerLayout = root.findViewById(com.lorsavio.meet.R.id.header_layout);
        this.btnLayout = btnLayout;
        this.handLayout = handLayout;
        this.ivBackground = ivBackground;
        this.ivCoins = ivCoins;
        this.ivCoins2 = ivCoins2;
        this.ivHand = ivHand;
        this.ivKing = ivKing;
        this.llCoins = llCoins;
        this.llPrice = llPrice;
        this.llVip = llVip;
        this.poplar = poplar;
        this.randomLayout = randomLayout;
        this.tvCoins = tvCoins;
        this.tvHint = tvHint;
        this.tvMatch = tvMatch;
        this.tvRandom = tvRandom;
        this.tvUnitPrice = tvUnitPrice;
        this.poplarView = poplar;
        this.coinsLayout = llCoins;
        this.vipLayout = llVip;
        this.priceLayout = llPrice;
        this.contentLayout = handLayout;
        this.coinsText = tvCoins;
        this.unitPriceText = tvUnitPrice;
        this.hintText = tvHint;
        this.randomText = tvRandom;
        this.vipText = tvMatch;
        this.handIcon = ivHand;
        this.kingIcon = ivKing;
        this.coinsIcon = ivCoins;
        this.avatarImage = ivBackground;
    }

    /** Inflates R.layout._fragment_fast_match, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static MatchHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._fragment_fast_match, parent, attachToParent);
    }
}
