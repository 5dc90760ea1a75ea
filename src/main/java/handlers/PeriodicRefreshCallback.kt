/*
 * Wraps one ClubAvatarCallback for the home activity. It passes a success on only while the
 * activity is not finishing, and passes every error on.
 */
package handlers

import app.home.handlers.ClubAvatarCallback
import com.pelrito.meet.biz.home.main.HomeActivity

/**
 * Answer of the home page's five-second poll: the user's info, whose avatar goes to the club view.
 */
class PeriodicRefreshCallback(val activity: HomeActivity) {
    private val avatarCallback = ClubAvatarCallback(activity)

    fun onSuccess(response: Any?) {
        // A poll answer that arrives while the activity is finishing is dropped instead of
        // reaching views that are being torn down.
        if (!activity.isFinishing) {
            avatarCallback.onResponse(response)
        }
    }

    fun onError(t: Throwable) {
        avatarCallback.onError(t)
    }
}
