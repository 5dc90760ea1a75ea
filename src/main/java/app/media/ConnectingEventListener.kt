/*
 * A Glide listener made for each bound item. It records that item's thumbnail load outcome in the
 * adapter's lockStates map under the item's position.
 */
package app.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelrito.meet.biz.entity.Media

/**
 * Notes whether a media thumbnail loaded (1) or failed (0) in the adapter's lockStates, by
 * position; Glide still shows the result itself.
 */
class ConnectingEventListener(
    private val adapter: MediaAdapter,
    private val holder: MediaAdapter.MediaViewHolder,
    private val position: Int,
    private val media: Media
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Nothing is recorded if the adapter has no lockStates map; a later load at the same
        // position overwrites the earlier result.
        adapter.lockStates?.put(position, 0)
        // Returning false lets Glide go on with its own handling, so an error drawable, if one is
        // set, is still shown.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        adapter.lockStates?.put(position, 1)
        return false
    }
}
