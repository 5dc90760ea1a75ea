package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.components.RecyclerViewWithEmptyView;
import com.pelrito.meet.biz.live.widget.FollowButton2;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

/**
 * Base binding for a follow list screen: three FollowButton2 buttons, three avatar groups, three
 * RelativeLayout sections and six count labels.
 */
public abstract class FollowListBinding extends ViewDataBinding {

    @NonNull
    public final FollowButton2 followButton;
    @NonNull
    public final FollowButton2 unfollowButton;
    @NonNull
    public final FollowButton2 blockButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final MutilAvaterWidget avatarsLeft;
    @NonNull
    public final MutilAvaterWidget avatarsCenter;
    @NonNull
    public final MutilAvaterWidget avatarsRight;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final RecyclerViewWithEmptyView listView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView firstCountText;
    @NonNull
    public final TextView secondCountText;
    @NonNull
    public final TextView thirdCountText;
    @NonNull
    public final TextView fourthCountText;
    @NonNull
    public final TextView fifthCountText;
    @NonNull
    public final TextView sixthCountText;

    /**
     * Many parameters share a type, such as the six TextViews, three avatar widgets and three
     * layouts, so the compiler cannot catch swapped arguments; subclasses must pass them in
     * exactly this order.
     */
    public FollowListBinding(Object component, View view, FollowButton2 followButton, FollowButton2 unfollowButton, FollowButton2 blockButton, TextView nameText, TextView idText, MutilAvaterWidget avatarsLeft, MutilAvaterWidget avatarsCenter, MutilAvaterWidget avatarsRight, ConstraintLayout listLayout, RecyclerViewWithEmptyView listView, RelativeLayout topLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout, TextView firstCountText, TextView secondCountText, TextView thirdCountText, TextView fourthCountText, TextView fifthCountText, TextView sixthCountText) {
        // No observable local fields are registered.
        super(component, view, 0);
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
        this.blockButton = blockButton;
        this.nameText = nameText;
        this.idText = idText;
        this.avatarsLeft = avatarsLeft;
        this.avatarsCenter = avatarsCenter;
        this.avatarsRight = avatarsRight;
        this.listLayout = listLayout;
        this.listView = listView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.firstCountText = firstCountText;
        this.secondCountText = secondCountText;
        this.thirdCountText = thirdCountText;
        this.fourthCountText = fourthCountText;
        this.fifthCountText = fifthCountText;
        this.sixthCountText = sixthCountText;
    }

    /**
     * Always 0; set in the static block so it is not folded as a constant.
     */
    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }

    /** Inflates R.layout.metulive_widget_rank_page, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static FollowListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_rank_page, parent, attachToParent);
    }
}
