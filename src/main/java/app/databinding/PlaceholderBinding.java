/*
 * Abstract binding that holds no views of its own and tracks no observable fields, passing only
 * the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
  public PlaceholderBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  public static final int bindingTag = 0;
}
