package app.detail.presenter

import app.media.unlock.MediaUnlockHelper

/** Unlocks the photo at [position] and shows it again. */
class UnlockAfterLoadCallback(val presenter: DetailPresenterImpl, val position: Int) : MediaUnlockHelper.OnUnlockListener {
  override fun onUnlockComplete() {
    // Throws if position is no longer inside photoMedias.
    presenter.photoMedias[position].isLock = false
    presenter.view.onMediaReplaced(position, presenter.photoMedias[position])
  }
}
