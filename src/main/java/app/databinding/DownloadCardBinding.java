/*
 * Holds final references to a download card's views: three RelativeLayouts, a logo, two percent
 * texts, a status image, a title and a recommend text. The constructor stores them as passed and
 * then exposes the root once more through e_4.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DownloadCardBinding extends ViewDataBinding {
    /** The root view (getRoot()), under the name some callers use. */
    @androidx.annotation.NonNull
    public final android.view.View e_4;

    public static final int sLayoutId;
    @NonNull
    public final RelativeLayout normalLayout;
    @NonNull
    public final RelativeLayout giveupLayout;
    @NonNull
    public final AppCompatImageView logoView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView percentView;
    @NonNull
    public final TextView percentRecentlyView;
    @NonNull
    public final ImageView statusView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tvRecommendView;

    static {
        sLayoutId = 0;
    }

    public DownloadCardBinding(Object component, View root, RelativeLayout normalLayout
        , RelativeLayout giveupLayout, AppCompatImageView logoView, RelativeLayout contentLayout
        , TextView percentView, TextView percentRecentlyView, ImageView statusView, TextView titleView
        , TextView tvRecommendView) {
        // The 0 means the base class observes no local fields.
        super(component, root, 0);
        this.normalLayout = normalLayout;
        this.giveupLayout = giveupLayout;
        this.logoView = logoView;
        this.contentLayout = contentLayout;
        this.percentView = percentView;
        this.percentRecentlyView = percentRecentlyView;
        this.statusView = statusView;
        this.titleView = titleView;
        this.tvRecommendView = tvRecommendView;
        // This must run after super, which sets the root that getRoot returns. With
        // DownloadCardBindingImpl, normalLayout is that same root, so both fields point to one
        // view.
        this.e_4 = getRoot();
    }
}
