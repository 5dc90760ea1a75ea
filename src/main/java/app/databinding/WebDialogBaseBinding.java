/*
 * Holds typed references to a web dialog layout: a root RelativeLayout, a content
 * ConstraintLayout, a WebView, a back icon, and title, subtitle and action texts. It declares no
 * variables and no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebDialogBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final AppCompatTextView tvAction;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final WebView webView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final ConstraintLayout clContent;

    static {
        // DEFAULT_STATE is a blank final set here, so it is not a compile-time constant.
        DEFAULT_STATE = 0;
    }

    /**
     * Three parameters are AppCompatTextView (tvAction, tvSubtitle, tvTitle). Their order at the
     * call site alone decides which field gets which text view.
     */
    public WebDialogBaseBinding(Object bindingComponent, View root, RelativeLayout rlRoot, AppCompatTextView tvAction,
            AppCompatTextView tvSubtitle, WebView webView, AppCompatImageView ivBack, AppCompatTextView tvTitle,
            ConstraintLayout clContent) {
        super(bindingComponent, root, 0);
        this.rlRoot = rlRoot;
        this.tvAction = tvAction;
        this.tvSubtitle = tvSubtitle;
        this.webView = webView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.clContent = clContent;
    }
}
