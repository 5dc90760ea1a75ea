/*
 * Runs only while the presenter still has a view with a list; the layout manager built here is
 * shared by the view and the list.
 */
package app.video

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.network.BaseResponse

/**
 * Puts the host's uploaded videos into the page's list, one video a page (the snap helper stops
 * the scroll on one page at a time).
 */
class MediaListTask(private val response: BaseResponse<*>, private val presenter: VideoInteractivePresenter) : Runnable {
    override fun run() {
        val view = presenter.view ?: return
        val recycler = view.recyclerView ?: return
        @Suppress("UNCHECKED_CAST")
        val medias = (response.data as List<*>).filterIsInstance<Media>()
        val manager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        val adapter = VideoAdapter(medias)
        view.layoutManager = manager
        view.callPresenterRef = adapter
        recycler.layoutManager = manager
        recycler.adapter = adapter
        view.loadingIndicator?.attachToRecyclerView(recycler)
    }
}
