/*
 * Exposes one LinearLayout as container and tracks no observed fields, passing 0 to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public LinearBinding(Object obj, View view, LinearLayout container) {
        super(obj, view, 0);
        this.container = container;
    }
}
