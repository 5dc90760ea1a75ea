/*
 * Abstract binding exposing one RelativeLayout passed in by a generated subclass; the 0 given to
 * super means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;

    public RelativeRootBinding(Object obj, View view, RelativeLayout root) {
        super(obj, view, 0);
        this.root = root;
    }
}
