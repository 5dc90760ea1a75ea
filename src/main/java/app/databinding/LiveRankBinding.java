/*
 * Abstract binding for a leaderboard row: an avatars widget, a follow button, a tags flexbox,
 * rank, title and score texts, and a root layout. A subclass implements setLiveRankData, while
 * getLiveRankData reads the rankData field directly, and inflate builds the binding from the
 * normal leaderboard item layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelrito.meet.biz.live.LiveRankData;
import com.pelrito.meet.biz.live.widget.FollowButton2;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.pelrito.meet.widget.StrokeTextView;

public abstract class LiveRankBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @NonNull
    public final MutilAvaterWidget avatarsWidget;
    @NonNull
    public final FollowButton2 followButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final StrokeTextView titleText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView rankText;
    /**
     * The row last stored by a subclass and read back by getLiveRankData; null until then.
     */
    public LiveRankData rankData;

    public LiveRankBinding(Object component, View root, MutilAvaterWidget avatars, FollowButton2 follow, FlexboxLayout tags, TextView rankText, ConstraintLayout rootLayout, StrokeTextView title, TextView score) {
        // No observable local fields. Parameters come in a different order from the field
        // declarations: tags before rankText, and rootLayout before the title and score.
        super(component, root, 0);
        this.avatarsWidget = avatars;
        this.followButton = follow;
        this.tagsLayout = tags;
        this.rankText = rankText;
        this.rootLayout = rootLayout;
        this.titleText = title;
        this.scoreText = score;
    }

    public abstract void setLiveRankData(LiveRankData rankData);

    /** The bound rank row; Kotlin reads and writes it as the liveRankData property. */
    @Nullable
    public LiveRankData getLiveRankData() {
        return rankData;
    }

    /** Inflates R.layout.metulive_item_leaderboard_normal, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static LiveRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the parent supplies layout params but the view
        // is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_item_leaderboard_normal, parent, attachToParent);
    }
}
