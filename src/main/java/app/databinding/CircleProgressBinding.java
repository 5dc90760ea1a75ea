/*
 * Holds twelve views of one layout for subclasses. Seven are passed into the constructor in a
 * fixed order, and five are looked up by id beneath the root view during construction. There is no
 * binding logic here. inflate builds an instance from its layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.CircleProgressView;

public abstract class CircleProgressBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView actionButton;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeImage;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView countText;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView iconImage;


    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final SVGAImageView effectView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View dividerView;

    public CircleProgressBinding(Object component, View view, CircleProgressView progressView, ImageView iconView, SVGAImageView effectView, RelativeLayout rootLayout, TextView titleText, TextView subtitleText, View dividerView) {
        // bindingIndex is 0, so the base tracks no observable local fields.
        super(component, view, bindingIndex);
        // findViewById searches the root and its descendants and returns the first view with that
        // id, or null if none has it. The generic return is cast to the field's type, so a view of
        // another class throws ClassCastException.
        this.actionButton = view.findViewById(com.lorsavio.meet.R.id.action_button);
        this.avatarImage = view.findViewById(com.lorsavio.meet.R.id.avatar_image);
        this.badgeImage = view.findViewById(com.lorsavio.meet.R.id.badge_image);
        this.countText = view.findViewById(com.lorsavio.meet.R.id.count_text);
        this.iconImage = view.findViewById(com.lorsavio.meet.R.id.icon_image);
        // The remaining seven parameters are stored as given, each in the field of the same name.
        this.progressView = progressView;
        this.iconView = iconView;
        this.effectView = effectView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }

    /** Inflates R.layout.lorsavio_live_widget_treasure_chest, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static CircleProgressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the parent supplies layout parameters but the
        // view is not added to it. The binding's root is the inflated view in either case.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_widget_treasure_chest, parent, attachToParent);
    }
}
