/*
 * Abstract binding that keeps two views passed in by a subclass, a RelativeLayout and a plain
 * View; it observes no local fields and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopBarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View tabLine;
    public TopBarBinding(Object bindingComponent, @NonNull View root, @NonNull RelativeLayout rootLayout, @NonNull View tabLine) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.tabLine = tabLine;
    }
}
