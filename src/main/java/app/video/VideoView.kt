package app.video

import app.base.BaseView

/** What the host video page (CallCardView) asks of its presenter. */
interface VideoView : BaseView {
    /** The user info bar: opens the host's profile. */
    fun showVideoList()

    /** The close button. */
    fun playVideo()

    /** The video call button: calls the host. */
    fun performPrimaryAction()

    /** The report button. */
    fun performSecondaryAction()
}
