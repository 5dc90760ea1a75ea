/*
 * Holds six views of a layout with a Banner, a RoundLinesIndicator, an icon, a RelativeLayout and
 * a hint text, which a concrete subclass supplies through the constructor. The static inflate
 * builds an instance from a layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public abstract class BannerBinding4 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Banner banner;
    @NonNull
    public final RoundLinesIndicator indicator;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView hintText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passing 0 observed fields to ViewDataBinding means no field changes are tracked. The views
     * are stored exactly as the subclass passes them.
     */
    public BannerBinding4(Object obj, View view, FrameLayout container, Banner banner, RoundLinesIndicator indicator, ImageView icon, RelativeLayout rootLayout, TextView hintText) {
        super(obj, view, 0);
        this.container = container;
        this.banner = banner;
        this.indicator = indicator;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }

    @androidx.annotation.NonNull
    public static BannerBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached root. If the mapper yields
        // another binding type for this layout, the implicit cast throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_image_detail, null, false);
    }
}
