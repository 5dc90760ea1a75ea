/*
 * Abstract binding for an item layout with seven views and one SearchLiveRoomItem variable. A
 * subclass supplies the views through the constructor and implements setItem, while the static
 * inflate has DataBindingUtil build the concrete class from the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;

public abstract class SearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView countText;

  public SearchResultItemBinding(Object bindingComponent, View root,
      RoundedImageView avatarImage, ImageButton actionButton,
      AppCompatImageView badgeImage, TextView nameText, ImageView iconImage,
      TextView levelText, TextView countText) {
    super(bindingComponent, root, 0);
    this.avatarImage = avatarImage;
    this.actionButton = actionButton;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.levelText = levelText;
    this.countText = countText;
  }

  public abstract void setItem(SearchLiveRoomItem item);

  /**
   * Public and non-final, so code can assign it directly without going through setItem.
   */
  public SearchLiveRoomItem item;

  public static final int bindingTag = 0;

    /** Inflates R.layout.metulive_room_end_view, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static SearchResultItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout params. The result is cast to SearchResultItemBinding at the call, so a
        // layout whose binding is another type fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_room_end_view, parent, attachToParent);
    }
}
