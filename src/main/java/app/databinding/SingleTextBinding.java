/*
 * Abstract binding exposing one title text view passed in by a generated subclass; the 0 given to
 * super means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    public SingleTextBinding(Object obj, View view, AppCompatTextView titleText) {
        super(obj, view, 0);
        this.titleText = titleText;
    }
}
