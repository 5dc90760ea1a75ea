/*
 * Holds the views of a translucent web page layout (container, progress bar, toolbar and web view)
 * together with a PageViewModel for data binding. Subclasses implement setViewModel and
 * setEventHandler and do the binding, and inflate creates the binding through DataBindingUtil for
 * that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.reader.webview.DefaultWebview;
import com.pelrito.meet.biz.reader.webview.PageViewModel;

public abstract class WebViewBinding4 extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DefaultWebview webView;

  /**
   * This class never assigns it; it is left to the subclass's setViewModel.
   */
  public PageViewModel viewModel;

  public WebViewBinding4(Object _bindingComponent, View _root,
      FrameLayout container, ProgressBar progressBar, ConstraintLayout rootLayout,
      Toolbar toolbar, DefaultWebview webView) {
    // Three local fields: the base class keeps room for up to three observables that a subclass
    // may register.
    super(_bindingComponent, _root, 3);
    this.container = container;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Takes no argument, so any handler it installs must come from the subclass itself.
   */
  public abstract void setEventHandler();

  public abstract void setViewModel(@Nullable PageViewModel viewModel);

    /** Inflates R.layout._fragment_webview_translucent, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static WebViewBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns its generic type unchecked, so a layout bound to another
        // class fails with a ClassCastException at this return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._fragment_webview_translucent, parent, attachToParent);
    }
}
