package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.bean.GiftItemBean;

/**
 * Base binding holding the views of a live gift item.
 */
public abstract class GiftItemBaseBinding2 extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgGiftIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView luckyBadge;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View normalView;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View selectedBg;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View selectedView;

    /**
     * Not read in this class.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until setGift is called.
     */
    public GiftItemBean gift;

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView descText;

    /**
     * The parameter order must match the subclass's casts from its bindings array.
     */
    public GiftItemBaseBinding2(Object component, View root,
            ImageView coverImage, ImageView badgeImage, LinearLayout rootLayout,
            TextView nameText, TextView priceText, TextView countText,
            TextView hintText, TextView descText) {
        // No observables are tracked, so the field count is 0.
        super(component, root, 0);
        // The layout is a <merge>: its views sit beside root, in the parent it was attached to.
        View views = root.getParent() instanceof View ? (View) root.getParent() : root;
        this.imgGiftIcon = views.findViewById(com.lorsavio.meet.R.id.img_gift_icon);
        this.luckyBadge = views.findViewById(com.lorsavio.meet.R.id.lucky_badge);
        this.nameView = views.findViewById(com.lorsavio.meet.R.id.name_view);
        this.normalView = views.findViewById(com.lorsavio.meet.R.id.normal_view);
        this.selectedBg = views.findViewById(com.lorsavio.meet.R.id.selected_bg);
        this.selectedView = views.findViewById(com.lorsavio.meet.R.id.selected_view);
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.hintText = hintText;
        this.descText = descText;
    }

    /**
     * Implementations store the gift and schedule a rebind of the item views.
     */
    public abstract void setGift(GiftItemBean gift);

    /** Inflates R.layout.lorsavio_live_item_gift_panel, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static GiftItemBaseBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_item_gift_panel, parent, attachToParent);
    }
}
