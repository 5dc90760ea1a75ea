package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with no views to expose.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {
  public PlaceholderBinding(Object bindingComponent, View root) {
    super(root, 0, bindingComponent);
  }

  public static final int bindingTag = 0;
}
