/*
 * Abstract data binding whose only named view is a LinearLayout. The constructor hands the root to
 * ViewDataBinding with no observable fields and keeps the layout. Both static inflate methods end
 * in DataBindingUtil, which creates the concrete binding object at run time.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  public ContainerBinding(Object bindingComponent, View root, LinearLayout containerLayout) {
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
  }

  public static final int bindingTag = 0;

    @NonNull
    public static ContainerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false inflates the view detached, without layout params from any
        // parent, so the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.lorsavio_live_gift_count_popup, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_gift_count_popup, parent, attachToParent);
    }
}
