/*
 * Abstract data-binding class for R.layout._activity_login that holds the layout's views and a
 * LoginViewModel field. One view is found by id when the binding is built, the rest arrive as
 * constructor arguments. The inflate methods go through DataBindingUtil, which returns the
 * concrete subclass that implements setViewModel.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.follow.LoginViewModel;

public abstract class CheckItemBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPolicy;

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleView;

  public LoginViewModel mViewModel;

  public CheckItemBinding(Object _bindingComponent, View _root,
      AppCompatCheckBox checkBox, LinearLayout container, AppCompatTextView titleView) {
    // The 1 is the count of observable fields this binding tracks by local id, passed on to
    // ViewDataBinding.
    super(_bindingComponent, _root, 1);
        // This view comes from findViewById on the root, not from a constructor argument, so it
        // relies on the layout holding a view with this id.
        this.tvPolicy = _root.findViewById(com.lorsavio.meet.R.id.tv_policy);
    this.checkBox = checkBox;
    this.container = container;
    this.titleView = titleView;
  }

  /**
   * Abstract here: the concrete class that inflate returns supplies the body.
   */
  public abstract void setViewModel(LoginViewModel viewModel);

    @NonNull
    public static CheckItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_login, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static CheckItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_login, parent, attachToParent);
    }
}
