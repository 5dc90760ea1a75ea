/*
 * Holds the views of a profile info layout for data binding: a LinearLayout container, an icon and
 * seven text views. The constructor stores each view under the field of its own name, and the zero
 * passed to the base constructor means no observable fields are watched. Binding itself is left to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Arguments arrive in the order they are declared, so callers must pass the seven text views in
   * exactly this order, since the compiler cannot tell them apart by type.
   */
  public ProfileInfoBinding(Object _bindingComponent, View _root,
      AppCompatTextView nameText, AppCompatTextView valueText, LinearLayout container,
      AppCompatTextView labelText, AppCompatTextView countText, AppCompatImageView iconView,
      AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView detailText) {
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.valueText = valueText;
    this.container = container;
    this.labelText = labelText;
    this.countText = countText;
    this.iconView = iconView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.detailText = detailText;
  }
}
