/*
 * Holds view references for a live-room entry effect layout built with data binding. Four views
 * arrive through the constructor from generated code, while the two enter layouts are looked up by
 * id on the root view afterwards. The static inflate method goes through DataBindingUtil, so the
 * concrete subclass is chosen by the binding mapper, not here.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public abstract class AvatarEffectBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout enterLayout;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout enterViewContent;

    /**
     * Set to 0 in the static block and never read in the shown code, so it does not identify the
     * inflated layout; inflate names the layout resource directly.
     */
    public static final int layoutId;
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SVGAImageView svgaView;

    static {
        layoutId = 0;
    }

    /**
     * Constructor arguments are the views the generated subclass has already mapped. The last
     * argument to super is 0, meaning this binding observes no fields.
     */
    public AvatarEffectBinding(Object obj, View view, ConstraintLayout root, SVGAImageView svgaView, MutilAvaterWidget avatarWidget, TextView nameText) {
        super(obj, view, 0);
        // findViewById searches the subtree of view, so these two lookups only succeed when that
        // view contains the ids; when an id is absent the call returns null.
        this.enterLayout = view.findViewById(com.lorsavio.meet.R.id.enter_layout);
        this.enterViewContent = view.findViewById(com.lorsavio.meet.R.id.enter_view_content);
        this.root = root;
        this.svgaView = svgaView;
        this.avatarWidget = avatarWidget;
        this.nameText = nameText;
    }

    /** Inflates R.layout.lorsavio_live_enter_view_item, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static AvatarEffectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so the returned binding is typed as
        // AvatarEffectBinding with no explicit cast; attachToParent true also adds the root to
        // parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_live_enter_view_item, parent, attachToParent);
    }
}
