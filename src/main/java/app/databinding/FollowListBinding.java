/*
 * Holds the views of one layout for subclasses. Twelve are found by id under the root in three
 * numbered groups of avatar, name, value and follow button. Nineteen more are passed into the
 * constructor in a fixed order. There are no variables or binding logic; inflate builds an
 * instance from the layout.
 */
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

public abstract class FollowListBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget ivNo1Avatar;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget ivNo2Avatar;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget ivNo3Avatar;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo1Name;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo2Name;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo3Name;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo1Value;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo2Value;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRankNo3Value;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.FollowButton2 btnRankNo1Follow;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.FollowButton2 btnRankNo2Follow;
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final com.pelrito.meet.biz.live.widget.FollowButton2 btnRankNo3Follow;


    /**
     * From here on, fields are set from constructor arguments by position. Two arguments of the
     * same type swapped by a subclass would compile and land in each other's fields.
     */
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
     * Takes nineteen views in this order: three FollowButton2, two TextView, three
     * MutilAvaterWidget, a ConstraintLayout, a RecyclerViewWithEmptyView, three RelativeLayout and
     * six TextView.
     */
    public FollowListBinding(Object component, View view, FollowButton2 followButton, FollowButton2 unfollowButton, FollowButton2 blockButton, TextView nameText, TextView idText, MutilAvaterWidget avatarsLeft, MutilAvaterWidget avatarsCenter, MutilAvaterWidget avatarsRight, ConstraintLayout listLayout, RecyclerViewWithEmptyView listView, RelativeLayout topLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout, TextView firstCountText, TextView secondCountText, TextView thirdCountText, TextView fourthCountText, TextView fifthCountText, TextView sixthCountText) {
        // 0 is the number of observable local fields the base tracks.
        super(component, view, 0);
        // findViewById returns the first matching view under the root, or null when the layout has
        // no view with that id. The generic return is cast to the field type, so a view of another
        // class throws ClassCastException.
        this.ivNo1Avatar = view.findViewById(com.lorsavio.meet.R.id.iv_no1_avatar);
        this.ivNo2Avatar = view.findViewById(com.lorsavio.meet.R.id.iv_no2_avatar);
        this.ivNo3Avatar = view.findViewById(com.lorsavio.meet.R.id.iv_no3_avatar);
        this.tvRankNo1Name = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no1_name);
        this.tvRankNo2Name = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no2_name);
        this.tvRankNo3Name = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no3_name);
        this.tvRankNo1Value = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no1_value);
        this.tvRankNo2Value = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no2_value);
        this.tvRankNo3Value = view.findViewById(com.lorsavio.meet.R.id.tv_rank_no3_value);
        this.btnRankNo1Follow = view.findViewById(com.lorsavio.meet.R.id.btn_rank_no1_follow);
        this.btnRankNo2Follow = view.findViewById(com.lorsavio.meet.R.id.btn_rank_no2_follow);
        this.btnRankNo3Follow = view.findViewById(com.lorsavio.meet.R.id.btn_rank_no3_follow);
        // Passed-in views are stored unchanged, each in the field named like its parameter.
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

    public static final int bindingIndex;

    static{
        bindingIndex = 0;
    }

    /** Inflates R.layout.metulive_widget_rank_page, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static FollowListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent false inflates the view detached, without layout
        // parameters from a parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_widget_rank_page, parent, attachToParent);
    }
}
