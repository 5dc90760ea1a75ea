package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract binding for the card layout. It only holds the views, and it has no variables, so it
 * does not set anything on them.
 */
public abstract class CardBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView dialogMidIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView dialogMidTip;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View dialogPayBg;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView dialogPayIcon;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView dialogPayTap;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView dialogPayTip;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgAppSrc;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgSrc;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView next;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView pkgName;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView appName;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView content;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.view.View loadingView;

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView secondaryImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final View divider;

  public CardBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleText, TextView subtitleText, RoundedImageView coverImage,
      Button primaryButton, TextView nameText, RoundedImageView secondaryImage,
      Button secondaryButton, TextView countText, LinearLayoutCompat container, ImageView badgeIcon,
      View divider) {
    // Passes 0 because this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
        this.dialogMidIcon = _root.findViewById(com.lorsavio.meet.R.id.dialog_mid_icon);
        this.dialogMidTip = _root.findViewById(com.lorsavio.meet.R.id.dialog_mid_tip);
        this.dialogPayBg = _root.findViewById(com.lorsavio.meet.R.id.dialog_pay_bg);
        this.dialogPayIcon = _root.findViewById(com.lorsavio.meet.R.id.dialog_pay_icon);
        this.dialogPayTap = _root.findViewById(com.lorsavio.meet.R.id.dialog_pay_tap);
        this.dialogPayTip = _root.findViewById(com.lorsavio.meet.R.id.dialog_pay_tip);
        this.imgAppSrc = _root.findViewById(com.lorsavio.meet.R.id.img_app_src);
        this.imgSrc = _root.findViewById(com.lorsavio.meet.R.id.img_src);
        this.next = _root.findViewById(com.lorsavio.meet.R.id.next);
        this.pkgName = _root.findViewById(com.lorsavio.meet.R.id.pkg_name);
        this.appName = _root.findViewById(com.lorsavio.meet.R.id.app_name);
        this.content = _root.findViewById(com.lorsavio.meet.R.id.content);
        this.contentText = _root.findViewById(com.lorsavio.meet.R.id.content_text);
        this.loadingView = _root.findViewById(com.lorsavio.meet.R.id.loading_view);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.primaryButton = primaryButton;
    this.nameText = nameText;
    this.secondaryImage = secondaryImage;
    this.secondaryButton = secondaryButton;
    this.countText = countText;
    this.container = container;
    this.badgeIcon = badgeIcon;
    this.divider = divider;
  }

    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._dialog_migrate, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static CardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._dialog_migrate, parent, attachToParent);
    }
}
