/*
 * Holds the views of a notice item layout (avatar, badge animation, icon, marquee and texts) for
 * data binding. The constructor stores each view it is given, and tvContent and marqueeView refer
 * to the same objects as tvText and marquee. inflate builds the binding through DataBindingUtil
 * for that layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.MarqueeView;
import com.pelrito.meet.widget.StrokeTextView;

public abstract class MarqueeBinding2 extends ViewDataBinding {
    /** The same view as tvText, under the name its callers use. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvContent;
    /** The same view as marquee, under the name its callers use. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MarqueeView marqueeView;

  public static final int DEFAULT_FLAG = 0;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final SVGAImageView svgaBadge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final StrokeTextView strokeText;

  @NonNull
  public final TextView tvText;

  public MarqueeBinding2(Object _bindingComponent, View _root,
      ImageView ivAvatar, SVGAImageView svgaBadge, ImageView ivIcon, ConstraintLayout root,
      MarqueeView marquee, StrokeTextView strokeText, TextView tvText) {
    // Zero local fields: nothing is watched here.
    super(_bindingComponent, _root, 0);
        // The aliases read parameters, not fields, so setting them before the originals gives the
        // same result.
        this.tvContent = tvText;
        this.marqueeView = marquee;
    this.ivAvatar = ivAvatar;
    this.svgaBadge = svgaBadge;
    this.ivIcon = ivIcon;
    this.root = root;
    this.marquee = marquee;
    this.strokeText = strokeText;
    this.tvText = tvText;
  }

    /** Inflates R.layout.metulive_notice_item_view, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static MarqueeBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns its generic type unchecked, so a layout bound to another
        // class fails with a ClassCastException at this return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_notice_item_view, parent, attachToParent);
    }
}
