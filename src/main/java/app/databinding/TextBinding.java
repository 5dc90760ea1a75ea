/*
 * Base binding wrapping a single TextView; no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    public TextBinding(Object object, View view, TextView textView) {
        super(object, view, 0);
        this.textView = textView;
    }
}
