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
