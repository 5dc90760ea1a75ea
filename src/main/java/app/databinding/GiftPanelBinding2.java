/*
 * Base binding for the gift panel layout. It keeps references to the panel's views, a GiftItemBean
 * field whose setter subclasses define, and inflate helpers that delegate to DataBindingUtil. Most
 * views arrive through the constructor from a subclass's slot mapping, while ivArrow and llCount
 * are found with findViewById under the root during construction. No observable fields are
 * registered, so updates reach the views only through a subclass.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout;
import com.pelrito.meet.biz.live.widget.CircleProgressView;
import com.pelrito.meet.biz.live.widget.IntercepterEventConstraintLayout;
import com.pelrito.meet.widget.StrokeTextView;

public abstract class GiftPanelBinding2 extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivArrow;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llCount;

    @NonNull
    public final ImageView giftButton;
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComboLayout comboLayout;
    @NonNull
    public final SVGAImageView svgaImage;
    @NonNull
    public final IntercepterEventConstraintLayout interceptLayout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final StrokeTextView strokeText;
    @NonNull
    public final TextView priceText;
    /**
     * Holds the item given to setGiftItem; nothing in this class reads it.
     */
    public GiftItemBean giftItem;
    /**
     * Arguments are stored by role, so a subclass must pass each view in this exact parameter
     * order. The 0 given to super means no observable fields.
     */
    public GiftPanelBinding2(Object obj, View view, ConstraintLayout root, ComboLayout comboLayout, ImageView giftButton, CircleProgressView progressView, ViewPager viewPager, SVGAImageView svgaImage, IntercepterEventConstraintLayout interceptLayout, ImageView secondImage, RelativeLayout contentLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, RecyclerView recyclerView, TextView titleText,TextView subtitleText, StrokeTextView strokeText, TextView countText, TextView priceText) {
        super(obj, view, 0);
        // These two lookups search the whole tree under the root, so they depend on the inflated
        // layout containing those ids; findViewById returns null otherwise.
        this.ivArrow = view.findViewById(com.lorsavio.meet.R.id.iv_arrow);
        this.llCount = view.findViewById(com.lorsavio.meet.R.id.ll_count);
        this.root = root;
        this.comboLayout = comboLayout;
        this.giftButton = giftButton;
        this.progressView = progressView;
        this.viewPager = viewPager;
        this.svgaImage = svgaImage;
        this.interceptLayout = interceptLayout;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.strokeText = strokeText;
        this.countText = countText;
        this.priceText = priceText;
    }

    /**
     * Implemented by the concrete binding, which decides how the item reaches the views.
     */
    public abstract void setGiftItem(GiftItemBean giftItemBean);

    public static final int DEFAULT_INT_ID = 0;

    @NonNull
    public static GiftPanelBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no layout params from a parent are
        // applied.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.lorsavio_live_gift_panel, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static GiftPanelBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The generic return type is cast to this class at the call, so the layout must map to a
        // GiftPanelBinding2 subclass or a ClassCastException follows.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_gift_panel, parent, attachToParent);
    }
}
