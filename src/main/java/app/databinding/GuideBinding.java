/*
 * Base binding for the launcher layout that exposes only its RelativeLayout root, plus inflate
 * helpers delegating to DataBindingUtil; no observable fields are registered.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;

    public GuideBinding(Object obj, View view, RelativeLayout root) {
        super(obj, view, 0);
        this.root = root;
    }


    public static final int DEFAULT_INT_ID = 0;

    @NonNull
    public static GuideBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._activity_launcher, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static GuideBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._activity_launcher, parent, attachToParent);
    }
}
