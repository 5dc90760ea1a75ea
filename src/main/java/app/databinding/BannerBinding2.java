/*
 * Holds typed references to the seven views of a banner header layout. A concrete subclass passes
 * the views in through the constructor, and they are stored once in final fields so callers reach
 * them without lookups.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BannerBinding2 extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAction;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

    @NonNull
    public final com.youth.banner.indicator.RoundLinesIndicator roundIndicator;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public BannerBinding2(Object _bindingComponent, View _root, Banner banner, androidx.appcompat.widget.AppCompatButton btnAction, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.RelativeLayout headerLayout, androidx.appcompat.widget.AppCompatImageView ivAvatar, com.youth.banner.indicator.RoundLinesIndicator roundIndicator, androidx.appcompat.widget.AppCompatTextView tvTitle
        ) {
        // The final 0 is the local field count given to ViewDataBinding, so this base tracks no
        // observable fields.
        super(_bindingComponent, _root, 0);
            this.banner = banner;
            this.btnAction = btnAction;
            this.contentLayout = contentLayout;
            this.headerLayout = headerLayout;
            this.ivAvatar = ivAvatar;
            this.roundIndicator = roundIndicator;
            this.tvTitle = tvTitle;
    }
}
