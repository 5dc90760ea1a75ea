/*
 * Runs after the unfollow confirm dialog. A true answer calls the friend cache's followUser with
 * the dialog's user id and an UnfollowCallback for the dialog; false does nothing, and a null
 * value throws when unboxed.
 */
package app.dialog;

import android.webkit.ValueCallback;

import app.friend.FriendCache;
import app.rank.UnfollowCallback;

public final class UnFollowCallback implements ValueCallback {
    public final AnchorMoreDialog dialog;

    @Override
    public final void onReceiveValue(Object value) {
        Boolean confirmed = (Boolean) value;
        if (confirmed) {
            FriendCache cache = FriendCache.Holder.INSTANCE;
            String userId = dialog.userId;
            cache.followUser(new UnfollowCallback(dialog, 1), userId);
        }
    }

    public UnFollowCallback(AnchorMoreDialog dialog) {
        this.dialog = dialog;
    }
}
