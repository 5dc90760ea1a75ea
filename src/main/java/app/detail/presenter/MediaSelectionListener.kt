package app.detail.presenter

import app.media.MediaAdapter
import com.pelrito.meet.biz.entity.Media

/** Forwards a media click to the host's view while the host activity is still alive. */
class MediaSelectionListener(val host: DetailPresenter) : MediaAdapter.MediaItemListener {
  override fun onCancel() {}

  override fun onItemClick(position: Int, media: Media) {
    val activity = host.mActivity
    // Clicks that arrive after the activity starts finishing or is destroyed are dropped, so the
    // view is never touched then.
    if (activity != null && !activity.isFinishing && !activity.isDestroyed()) {
      // Throws if the host's view is null while the activity is alive.
      host.detailView!!.onMediaSelected(position, media)
    }
  }
}
