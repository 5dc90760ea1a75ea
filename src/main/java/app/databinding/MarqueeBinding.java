/*
 * Abstract binding base for the game notice item layout. A concrete subclass passes in an image,
 * an SVGA animation view, a content layout, a MarqueeView and a message text, and the class finds
 * one more text view itself. inflate lets DataBindingUtil choose the concrete class for the
 * layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.MarqueeView;

public abstract class MarqueeBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView noticeText;


    public static final int defaultFlag = 0;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final TextView messageText;

    public MarqueeBinding(
            final Object bindingComponent,
            final View view,
            final ImageView topImage,
            final SVGAImageView svgaImage,
            final ConstraintLayout contentLayout,
            final MarqueeView marqueeView,
            final TextView messageText) {
        // defaultFlag is 0, so no observable local-field slots are reserved.
        super(bindingComponent, view, defaultFlag);
        // Unlike the other views, this one is found on the root by id instead of being passed in;
        // findViewById searches the whole tree under view.
        this.noticeText = view.findViewById(com.lorsavio.meet.R.id.notice_text);
        this.topImage = topImage;
        this.svgaImage = svgaImage;
        this.contentLayout = contentLayout;
        this.marqueeView = marqueeView;
        this.messageText = messageText;
    }

    /** Inflates R.layout.metulive_game_notice_item_view, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static MarqueeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so a layout mapped to another binding class fails
        // here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_game_notice_item_view, parent, attachToParent);
    }
}
