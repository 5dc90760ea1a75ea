/*
 * Holds the views of a room member row: an avatar widget, three badge images, a flexbox of tags
 * and three text views, for a data-binding subclass to fill through the constructor. One more
 * image view, ivMedalsLabels1, is not a constructor argument. Instead it is found by id under the
 * root after the base constructor runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RoomMemberBinding extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivMedalsLabels1;


    @NonNull
    public final com.pelrito.meet.biz.live.widget.MutilAvaterWidget avatarWidget;
    @NonNull
    public final android.widget.ImageView badgeOne;
    @NonNull
    public final android.widget.ImageView badgeTwo;
    @NonNull
    public final android.widget.ImageView badgeThree;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagLayout;
    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final android.widget.TextView scoreText;
    @NonNull
    public final android.widget.TextView rankText;

    public RoomMemberBinding(Object bindingComponent, View root
        , com.pelrito.meet.biz.live.widget.MutilAvaterWidget avatarWidget
        , android.widget.ImageView badgeOne
        , android.widget.ImageView badgeTwo
        , android.widget.ImageView badgeThree
        , com.google.android.flexbox.FlexboxLayout tagLayout
        , android.widget.TextView levelText
        , android.widget.TextView scoreText
        , android.widget.TextView rankText
    ) {
        super(bindingComponent, root, 0);
        // Uses the root parameter directly. findViewById searches the root and all its
        // descendants, and returns null when no view has the id.
        this.ivMedalsLabels1 = root.findViewById(com.lorsavio.meet.R.id.iv_medals_labels1);
        this.avatarWidget = avatarWidget;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.tagLayout = tagLayout;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
    }

    
}
