/*
 * Holds typed references to a blurred cover layout: an outer frame, the cover image, two blur
 * views and a content frame. A concrete subclass passes these in after mapping the inflated views
 * and implements refreshViews.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.widget.CoverBlurView;

/**
 * Base binding holding the views of the blurred cover.
 */
public abstract class CoverBlurBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final CoverBlurView blurView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final CoverBlurView secondBlurView;

    public CoverBlurBaseBinding(Object component, View root,
            FrameLayout rootLayout, ImageView coverImage,
            CoverBlurView blurView, FrameLayout contentLayout, CoverBlurView secondBlurView) {
        // Zero observable local fields, so nothing is registered here for change tracking.
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.blurView = blurView;
        this.contentLayout = contentLayout;
        this.secondBlurView = secondBlurView;
    }

    public abstract void refreshViews();
}
