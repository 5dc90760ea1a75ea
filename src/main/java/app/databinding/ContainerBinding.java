package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing only the container layout.
 */
public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  public ContainerBinding(Object bindingComponent, View root, LinearLayout containerLayout) {
    // Zero observable fields.
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
  }

  public static final int bindingTag = 0;
}
