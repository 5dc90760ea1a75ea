package app.detail.presenter

import app.media.unlock.MediaUnlockHelper
import com.pelrito.meet.biz.entity.Media

/** Unlocks [media] and adds it to the view at [position]. */
class MediaUnlockCallback(val media: Media, val presenter: DetailPresenterImpl, val position: Int) : MediaUnlockHelper.OnUnlockListener {
  override fun onUnlockComplete() {
    // The object itself is changed, so every list that holds it sees it unlocked.
    media.isLock = false
    presenter.view.onMediaAdded(position, media)
  }
}
