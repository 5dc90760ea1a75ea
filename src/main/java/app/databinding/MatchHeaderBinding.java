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
    }
}
