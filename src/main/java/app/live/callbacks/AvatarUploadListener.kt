/*
 * Maps the avatar view's upload callbacks onto the profile presenter's hasAvatar flag.
 */
package app.live.callbacks

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView

/** Tells the profile form whether it holds an uploaded avatar, from the avatar view's results. */
class AvatarUploadListener(private val presenter: ProfileEditPresenter) : AvatarUploadView.UploadListener {
    override fun onUploadResult(status: String?, imageUrl: String?) {
        // Both the success status and a non-empty URL are needed; e.g. a success with an empty URL
        // sets false.
        presenter.hasAvatar = status == "upload_success" && !imageUrl.isNullOrEmpty()
    }

    /**
     * A cancel leaves the flag as it was.
     */
    override fun onUploadCancelled() = Unit

    override fun onUploadRetry() {
        presenter.hasAvatar = false
    }
}
