/*
 * Holds the lucky result layout's root, its time row with a countdown text, and an SVGA view, and
 * inflates that layout through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class LuckBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final LinearLayout llTimeLuck;
    @NonNull
    public final SVGAImageView luckSvga;
    @NonNull
    public final ConstraintLayout rootView;
    /** The layout's root, R.id.root_luck (same view as rootView). */
    @NonNull
    public final ConstraintLayout rootLuck;
    @NonNull
    public final TextView tvTimeCount;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * One rootView argument is stored twice, under rootView and rootLuck, so both fields reach the
     * same ConstraintLayout.
     */
    public LuckBaseBinding(Object bindingComponent, View root, LinearLayout llTimeLuck, SVGAImageView luckSvga,
            ConstraintLayout rootView, TextView tvTimeCount) {
        super(bindingComponent, root, 0);
        this.llTimeLuck = llTimeLuck;
        this.luckSvga = luckSvga;
        this.rootView = rootView;
        this.rootLuck = rootView;
        this.tvTimeCount = tvTimeCount;
    }

    /** Inflates R.layout.lorsavio_lucky_svga_result_view, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static LuckBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Returns the binding the mapper builds for this layout, cast to LuckBaseBinding. With a
        // null parent, the root gets no layout params from a parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_lucky_svga_result_view, parent, attachToParent);
    }
}
