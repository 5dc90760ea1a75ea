/*
 * Holds typed references to the web view page's views: a container frame, title and subtitle
 * texts, progress bar, content layout, toolbar and web view. It also keeps a presenter that a
 * subclass sets through setPresenter. Subclasses also supply refreshContent, and inflate creates
 * the binding through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.reader.webview.DefaultWebview;
import com.pelrito.meet.biz.reader.webview.PageViewModel;

/**
 * Base binding holding the views of the web view page.
 */
public abstract class WebviewBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Written by the subclass through setPresenter; nothing in this class reads it.
     */
    public PageViewModel presenter;

    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final DefaultWebview webView;

    public WebviewBaseBinding(Object component, View root,
            FrameLayout containerLayout, TextView titleView, ProgressBar progressBar,
            ConstraintLayout contentLayout, Toolbar toolBar,
            TextView subtitleText, DefaultWebview webView) {
        // Five observable local fields, so a subclass can register up to five objects, in slots 0
        // to 4, for change tracking.
        super(component, root, 5);
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.subtitleText = subtitleText;
        this.webView = webView;
    }

    public abstract void setPresenter(PageViewModel presenter);

    public abstract void refreshContent();

    /** Inflates R.layout._fragment_webview, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static WebviewBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The result is cast to this type at the call site; a layout mapped to another binding
        // class throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._fragment_webview, parent, attachToParent);
    }
}
