/*
 * Reports the outcome of an avatar image load to the holder's eventListener. A failed load reports
 * the raw avatar string. A successful load reports the full image URL with the avatar and its map
 * path, but only when the model was an OssImageUrl. Both callbacks return false, so the image
 * library still applies the error drawable or the loaded image to the view.
 */
package app.valneza

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.avatar.OssImageUrl
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular

class AvatarLoadListener(
    private val popular: AnchorPopular,
    private val holder: AnchorListAdapter.AnchorViewHolder,
    private val avatarModel: Any?,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean {
        // An empty avatar means the request was for an empty string, and nothing is reported.
        if (TextUtils.isEmpty(popular.avatar)) {
            return false
        }
        holder.eventListener?.onLinkOpened(popular.avatar!!)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // This checks the model built in bind, not Glide's model argument, so the smart cast to
        // OssImageUrl gives access to toStringUrl.
        if (avatarModel is OssImageUrl && !TextUtils.isEmpty(avatarModel.toStringUrl())) {
            if (!TextUtils.isEmpty(popular.avatar) &&
                !TextUtils.isEmpty(
                    popular.avatarMapPath,
                )
            ) {
                holder.eventListener?.onTrackEvent(avatarModel.toStringUrl(), popular.avatar!!, popular.avatarMapPath!!)
            }
        }
        return false
    }
}
