/*
 * Holds four views of one layout (an avatar widget, a follow button and two text views) as final
 * fields set once by the constructor; it adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.widget.FollowButton;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public abstract class FollowUserBinding extends ViewDataBinding {

    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final FollowButton followButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView infoText;

    public FollowUserBinding(Object _bindingComponent, View _root, MutilAvaterWidget avatarWidget, FollowButton followButton, TextView nameText, TextView infoText) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.avatarWidget = avatarWidget;
        this.followButton = followButton;
        this.nameText = nameText;
        this.infoText = infoText;
    }

}
