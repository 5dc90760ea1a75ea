/*
 * Takes the chosen videos, appends a pending slot while under the limit, and shows the list in the
 * profile form's video row. The first delivery creates the adapter and sets up the list. Later
 * deliveries replace the adapter's items and refresh it.
 */
package app.live.callbacks

import android.webkit.ValueCallback
import app.profile.upload.VideoListAdapter
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter

/**
 * Receives the user's videos for the profile form: adds the "add" slot while there is room and
 * hands the list to the form's video adapter (made and shown in the video row on the first delivery).
 */
class FileChooserCallback(private val presenter: ProfileEditPresenter) : ValueCallback<ArrayList<MediaUpload>> {
    override fun onReceiveValue(value: ArrayList<MediaUpload>?) {
        // A null delivery becomes an empty list, which still gets the add slot.
        val list = value ?: ArrayList()
        // The slot is added to the delivered list itself; e.g. if VIDEO_COUNT_LIMIT were 3, two
        // videos get a third add entry and three videos get none.
        if (list.size < MediaUpload.VIDEO_COUNT_LIMIT) {
            list.add(MediaUpload.createPendingUpload())
        }
        val view = presenter.view
        val adapter = view.videoHandler
        // A null videoHandler marks the first delivery.
        if (adapter == null) {
            view.videoHandler = VideoListAdapter(presenter.activity, list)
            // the video row's list (rv_videos) shows them, laid out as the photos' grid
            view.binding.tagList.layoutManager = ProfileGridLayoutManager(view.activity)
            view.binding.tagList.adapter = view.videoHandler
            view.binding.tagList.visibility = android.view.View.VISIBLE
        } else {
            adapter.items = list
            // refreshUploadLimit sees the list with the slot already included.
            adapter.refreshUploadLimit(list)
            adapter.notifyDataSetChanged()
        }
    }
}
