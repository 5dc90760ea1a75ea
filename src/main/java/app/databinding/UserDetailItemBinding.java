/*
 * Abstract binding holding nine views of a detail row as final fields: a ConstraintLayout root, a
 * LinearLayout, an avatar, badge and arrow images, and four text views. It declares no inflate
 * method, so its fields are filled only through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UserDetailItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Four parameters are plain or AppCompat text views in different positions, so argument order is
   * checked only by type. A subclass passing nameText, levelText and countText in another order
   * still compiles.
   */
  public UserDetailItemBinding(Object bindingComponent, View root, TextView nameText,
      RoundedImageView avatarImage, ImageView badgeImage, TextView levelText,
      androidx.appcompat.widget.AppCompatImageView arrowImage, LinearLayout contentLayout,
      TextView countText, androidx.appcompat.widget.AppCompatTextView titleText,
      ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.levelText = levelText;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }
}
