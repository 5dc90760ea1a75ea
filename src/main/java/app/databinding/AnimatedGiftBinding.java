package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 功能：圆角封面与 SVGA 动画视图。
 */
public abstract class AnimatedGiftBinding extends ViewDataBinding {
    /** The decorator animation (animationView) under the name the decorator loader uses. */
    @androidx.annotation.NonNull
    public final com.opensource.svgaplayer.SVGAImageView svImageView;
    /** The avatar and its decorator frame under the names the rank views use. */
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final SVGAImageView decoratorView;

  /**
   * Index 0 is the default slot.
   */
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final SVGAImageView animationView;

  /**
   * The cover and the animation view are stored as given. Zero observable fields are passed to the
   * superclass.
   */
  public AnimatedGiftBinding(Object _bindingComponent, View _root,
      RoundedImageView coverImage, SVGAImageView animationView) {
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.animationView = animationView;
    this.svImageView = animationView;
    this.avatarView = coverImage;
    this.decoratorView = animationView;
  }

    /** Inflates R.layout.metu_widget_user_multi_avater, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static AnimatedGiftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metu_widget_user_multi_avater, parent, attachToParent);
    }
}
