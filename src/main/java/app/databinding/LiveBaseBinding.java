/*
 * Holds the view fields shared by layouts bound through this base type. A subclass constructor
 * passes each view in and this constructor stores it, except toggleView, which is looked up here
 * by id under the root. Both inflate methods go through DataBindingUtil. The object returned is
 * therefore the concrete binding the library chooses for the layout, typed as this base.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class LiveBaseBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View toggleView;

    /**
     * A blank final that the static block below sets to 0.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout buttonBar;
    @NonNull
    public final SVGAImageView videoView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AvatarImageBinding avatarImage;
    @NonNull
    public final ButtonBarBinding bannerBinding;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final BannerBinding2 layerBinding;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final ImageView backgroundIcon;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final FrameLayout leaveLayout;
    @NonNull
    public final FrameLayout coverLayout;
    @NonNull
    public final AppCompatImageView leaveIcon;
    @NonNull
    public final FrameLayout anchorHintLayout;
    @NonNull
    public final ImageView loadingIcon;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final FrameLayout cleanRootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public LiveBaseBinding(Object _bindingComponent, View _root, FrameLayout buttonBar, SVGAImageView videoView, FrameLayout rootLayout, AvatarImageBinding avatarImage, ButtonBarBinding bannerBinding, FrameLayout progressLayout, BannerBinding2 layerBinding, AppCompatImageView closeIcon, ImageView liveIcon, ImageView backgroundIcon, FrameLayout overlayLayout, FrameLayout leaveLayout, FrameLayout coverLayout, AppCompatImageView leaveIcon, FrameLayout anchorHintLayout, ImageView loadingIcon, TextView tipText, FrameLayout cleanRootLayout) {
        // The 3 is the local field count given to ViewDataBinding, which sizes the
        // observable-field slots the base class keeps for this binding.
        super(_bindingComponent, _root, 3);
        // Searched in the root's view tree at construction time, so it reflects the views present
        // when the binding is built.
        this.toggleView = _root.findViewById(com.lorsavio.meet.R.id.toggle_view);
        this.buttonBar = buttonBar;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.bannerBinding = bannerBinding;
        this.progressLayout = progressLayout;
        this.layerBinding = layerBinding;
        this.closeIcon = closeIcon;
        this.liveIcon = liveIcon;
        this.backgroundIcon = backgroundIcon;
        this.overlayLayout = overlayLayout;
        this.leaveLayout = leaveLayout;
        this.coverLayout = coverLayout;
        this.leaveIcon = leaveIcon;
        this.anchorHintLayout = anchorHintLayout;
        this.loadingIcon = loadingIcon;
        this.tipText = tipText;
        this.cleanRootLayout = cleanRootLayout;
    }

    @NonNull
    public static LiveBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent and attachToParent false, the root comes back detached and without layout
        // params from a parent. The caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_conversation, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static LiveBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The library's generic result is assigned to this base type. A layout resolving to a
        // binding of an unrelated type would throw ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_conversation, parent, attachToParent);
    }
}
