/*
 * Two nullable slots, empty until assigned; the class itself links nothing.
 */
package app.video

/** What the host video page holds: its view (the card) and the card's presenter. */
class VideoBinding {
    var adapter: CallCardView? = null
    var holder: VideoInteractivePresenter? = null
}
