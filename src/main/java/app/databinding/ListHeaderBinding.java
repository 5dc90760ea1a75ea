/*
 * Declares the container, list and title views of a list header layout for a data-binding subclass
 * to fill. It also offers inflate overloads that go through DataBindingUtil. The one-argument
 * inflate creates the views without a parent, so the caller must attach the root itself.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {

    /**
     * Always 0, set once in the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView titleView;
    static {
        DEFAULT_VALUE = 0;
    }

    public ListHeaderBinding(Object bindingComponent, View root
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView titleView
    ) {
        // The 0 means this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.container = container;
        this.list = list;
        this.titleView = titleView;
    }

    

    @NonNull
    public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout.metu_popup_game_panel, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to ListHeaderBinding on return, so a layout bound to another
        // class throws ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metu_popup_game_panel, parent, attachToParent);
    }
}
