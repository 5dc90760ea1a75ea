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
  }

    /** Inflates R.layout.metu_widget_user_multi_avater, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static AnimatedGiftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metu_widget_user_multi_avater, parent, attachToParent);
    }
}
