/*
 * Abstract binding base for a root ConstraintLayout with one badge TextView; inflate builds the
 * concrete binding from the footer layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBadgeBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView badgeText;

  public TitleBadgeBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView badgeText) {
    // Zero local fields, so nothing observable is tracked by this base.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.badgeText = badgeText;
  }

    /** Inflates R.layout.metulive_item_footer, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static TitleBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params, and the returned root
        // is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_item_footer, parent, attachToParent);
    }
}
