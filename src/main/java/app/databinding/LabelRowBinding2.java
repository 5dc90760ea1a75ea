/*
 * Abstract binding holding a ConstraintLayout, an icon image and a label text as final fields,
 * assigned once from views a subclass supplies. The 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelText;

  public LabelRowBinding2(Object bindingComponent, View root,
      ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconView,
      androidx.appcompat.widget.AppCompatTextView labelText) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelText = labelText;
  }
}
