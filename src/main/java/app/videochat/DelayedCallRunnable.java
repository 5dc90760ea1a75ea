/*
 * A runnable that acts only when its code is 7. It then asks the friend cache to fetch the user
 * named by the call manager's callTag, for the manager's home activity. The result goes to a
 * UserInfoCallback wrapped around that activity. Any other code does nothing.
 */
package app.videochat;

import app.call.event.VideoCallManager;
import app.friend.FriendCache;
import app.home.HomeContext;
import app.home.UserInfoCallback;
import com.pelrito.meet.biz.home.main.HomeActivity;

public final class DelayedCallRunnable implements Runnable {
    public final int code;

    public DelayedCallRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // This is the same singleton instance read again on the next branch for its home activity.
        VideoCallManager manager = VideoCallManager.SingletonHolder.instance;

        int code = this.code;
        if (code == 7) {
            HomeActivity homeActivity = VideoCallManager.SingletonHolder.instance.homeActivity;
            FriendCache.Holder.INSTANCE.fetchUser(homeActivity, manager.callTag, false, new UserInfoCallback(new HomeContext(homeActivity)));
        }


    }

}
