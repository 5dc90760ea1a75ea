/*
 * Abstract binding for a layout with two text views and an image between them, kept as final
 * fields. The one-argument inflate delegates to the three-argument form, which has DataBindingUtil
 * inflate the layout and return its binding.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextIconBinding extends ViewDataBinding {

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textSecond;

  public TextIconBinding(Object bindingComponent, View root, TextView textFirst,
      ImageView iconView, TextView textSecond) {
    super(bindingComponent, root, 0);
    this.textFirst = textFirst;
    this.iconView = iconView;
    this.textSecond = textSecond;
  }

  public static final int bindingTag = 0;

    @NonNull
    public static TextIconBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false leaves the view detached and without parent layout params, so
        // the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._dialog_call_card, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static TextIconBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent as well, and the binding is
        // returned either way.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._dialog_call_card, parent, attachToParent);
    }
}
