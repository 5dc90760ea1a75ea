/*
 * Holds the frame root, content layout, text view and WebView of the _activity_html_web layout as
 * final fields set by the constructor. Two inflate overloads reach that layout. The short one
 * passes no parent and no attach. The long one hands the layout to DataBindingUtil and returns the
 * binding typed as WebPageBinding.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
    public static final int sLayoutId;
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final WebView webView;

    static {
        sLayoutId = 0;
    }

    public WebPageBinding(Object component, View root, FrameLayout frameRoot
        , ConstraintLayout contentLayout, AppCompatTextView textView, WebView webView) {
        // The 0 means no local fields are observed.
        super(component, root, 0);
        this.frameRoot = frameRoot;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.webView = webView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params until it is added to a parent.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_html_web, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static WebPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_html_web, parent, attachToParent);
    }
}
