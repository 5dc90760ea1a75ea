/*
 * Holder that keeps a list item's root layout, image and title views as final fields, assigned
 * once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public ItemBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView ivArrow, @NonNull final ImageView image, @NonNull final TextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }
}
