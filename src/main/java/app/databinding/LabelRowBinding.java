/*
 * Abstract binding base that keeps a divider view, the root ConstraintLayout and a label TextView
 * in final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelText;

  public LabelRowBinding(Object _bindingComponent, View _root,
      View divider, ConstraintLayout rootLayout, TextView labelText) {
    // Passes 0 as the local field count, so this base observes no data fields.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }
}
