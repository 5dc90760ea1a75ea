/*
 * Holds the Button of a bound layout plus a click listener field; the 0 passed to the parent means
 * no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    public View.OnClickListener clickListener;

    public ButtonBinding(Object obj, View view, Button button) {
        super(obj, view, 0);
        this.button = button;
    }
}
