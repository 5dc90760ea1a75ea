/*
 * Abstract binding for the auditorium widget layout: it holds three avatar widgets and a count
 * TextView passed in by a concrete subclass, plus the AuditoriumWidget variable that the subclass
 * binds through setAuditorium. Callers get an instance through inflate, which lets DataBindingUtil
 * pick the concrete class for the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public abstract class AuditoriumBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    @NonNull
    public final MutilAvaterWidget avatarLeft;

    @NonNull
    public final MutilAvaterWidget avatarRight;

    @NonNull
    public final MutilAvaterWidget avatarCenter;

    @NonNull
    public final TextView countText;

    /**
     * Public and non-final, null until something assigns it, and returned as is by getAuditorium.
     */
    public AuditoriumWidget auditoriumWidget;

    public AuditoriumBinding(
            final Object bindingComponent,
            final View view,
            final MutilAvaterWidget avatarLeft,
            final MutilAvaterWidget avatarRight,
            final MutilAvaterWidget avatarCenter,
            final TextView countText) {
        // The third argument is the local field count, so three observable-field slots are
        // reserved for the subclass to register.
        super(bindingComponent, view, 3);
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.avatarCenter = avatarCenter;
        this.countText = countText;
    }

    public abstract void setAuditorium(final AuditoriumWidget auditoriumWidget);

    /** The bound widget; Kotlin reads and writes it as the auditorium property. */
    public AuditoriumWidget getAuditorium() {
        return auditoriumWidget;
    }

    /** Inflates R.layout.metulive_widget_auditorium, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static AuditoriumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so a layout that maps to a different binding class
        // fails here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_auditorium, parent, attachToParent);
    }
}
