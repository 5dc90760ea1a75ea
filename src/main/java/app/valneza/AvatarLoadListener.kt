package app.valneza

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.avatar.OssImageUrl
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular

class AvatarLoadListener(
    private val popular: AnchorPopular,
    private val holder: AnchorListAdapter.AnchorViewHolder,
    private val avatarModel: Any?,
) : a3.g_2<Drawable?> {
    override fun onLoadFailed(
        e: l2.s_2?,
        model: Any?,
        target: b3.i_2<Drawable?>?,
        isFirstResource: Boolean,
    ): Boolean {
        // With no avatar URL there is nothing to report, and returning false lets the error
        // drawable show.
        if (TextUtils.isEmpty(popular.avatar)) {
            return false
        }
        holder.eventListener?.onLinkOpened(popular.avatar!!)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: b3.i_2<Drawable?>?,
        dataSource: j2.a_2?,
        isFirstResource: Boolean,
    ): Boolean {
        // Reports the loaded URL only when the model is an OssImageUrl with a URL and the anchor
        // has both an avatar and a map path. Returning false keeps the default handling, which is
        // to set the drawable on the target.
        if (avatarModel is OssImageUrl && !TextUtils.isEmpty(avatarModel.url)) {
            if (!TextUtils.isEmpty(popular.avatar) &&
                !TextUtils.isEmpty(
                    popular.avatarMapPath,
                )
            ) {
                holder.eventListener?.onTrackEvent(avatarModel.url!!, popular.avatar!!, popular.avatarMapPath!!)
            }
        }
        return false
    }
}
