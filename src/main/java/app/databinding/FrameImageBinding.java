/*
 * Declares a binding with three views: an ImageView and a FrameLayout come in through the
 * constructor, and coverImage is looked up by id from the root. inflate is the entry point and
 * returns the subclass that the data binding mapper assigns to the layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView coverImage;


    public static final int NONE;

    static {
        NONE = 0;
    }

    public FrameImageBinding(Object _bindingComponent, View _root, ImageView imageView, FrameLayout frameLayout) {
        super(_bindingComponent, _root, 0);
        // findViewById searches the whole subtree of the root, so cover_image may be nested at any
        // depth.
        this.coverImage = _root.findViewById(com.lorsavio.meet.R.id.cover_image);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;

    /** Inflates R.layout.metulive_burl_cover_view, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static FrameImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to FrameImageBinding here, so a layout mapped to an unrelated
        // binding class throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_burl_cover_view, parent, attachToParent);
    }
}
