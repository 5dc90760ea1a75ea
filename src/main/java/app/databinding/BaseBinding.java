/*
 * Abstract data binding that holds seven typed view references and the root under a second name; a
 * concrete subclass finds the views in the inflated layout and passes them up through the
 * constructor. The inflate methods hand creation to DataBindingUtil, so callers get that subclass
 * typed as this base.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    /** The root view (getRoot()), under the name some callers use. */
    @androidx.annotation.NonNull
    public final android.view.View e_4;

  /**
   * Passed to ViewDataBinding as the count of observed local fields; zero means no field is
   * watched, which is why subclasses return false from onFieldChange.
   */
  public static final int DEFAULT_INDEX = 0;

  // views
  @NonNull
  public final FrameLayout backLayout;
  @NonNull
  public final TextView deleteText;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout titleLayout;
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView headingText;

  /**
   * It will be called by the constructor of the child class.
   */
  public BaseBinding(Object container, View root,
            FrameLayout backLayout,
            TextView deleteText,
            ImageView imageView,
            ConstraintLayout titleLayout,
            AppCompatTextView titleView,
            TextView contentText,
            TextView headingText
  ) {
    super(container, root, DEFAULT_INDEX);
    this.backLayout = backLayout;
    this.deleteText = deleteText;
    this.imageView = imageView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.contentText = contentText;
    this.headingText = headingText;
        // Must follow super, which is what stores the root that getRoot() returns.
        this.e_4 = getRoot();
  }

    @NonNull
    public static BaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Creates the views with no parent and without attaching, leaving the caller to add the
        // root to a hierarchy.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_account, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static BaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_account, parent, attachToParent);
    }
}
