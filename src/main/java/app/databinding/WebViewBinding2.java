/*
 * Abstract binding base that holds a single WebView reference and passes zero to ViewDataBinding
 * as its count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {
	@NonNull
	public final WebView webView;

	public WebViewBinding2(Object _bindingComponent, View _root, WebView webView
	) {
		super(_bindingComponent, _root, 0);
		this.webView = webView;
	}

	public static final int DEFAULT_FLAG = 0;

}
