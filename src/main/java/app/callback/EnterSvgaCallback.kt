/*
 * Handles a finished SVGA parse by loading the user's avatar into a DynamicEntity. Once that load
 * reports back, it sets an EnterAnimDrawable built from the video item and the entity on the enter
 * view's SVGA image.
 */
package app.callback

import app.common.DisplayUtils
import app.svga.DynamicEntity
import app.svga.EnterAnimDrawable
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.widget.HostlessEnterView

class EnterSvgaCallback(
    val userInfo: UserInfo,
    val enterView: HostlessEnterView
) : SvgaParser.ParseCallback {
    override fun onComplete(videoItem: SvgaVideoItem) {
        val dynamicItem = DynamicEntity()
        // Loads the avatar into the dynamic entity, then shows the enter animation
        DisplayUtils.loadDynamicAvatar(
            dynamicItem,
            this.userInfo.avatarUrl,
            DisplayUtils.dp2px(32).toInt()
        ) {
            HostlessEnterView.getEnterSvgaView(enterView)
                .setImageDrawable(EnterAnimDrawable(videoItem, dynamicItem))
        }
    }

    /**
     * A failed parse leaves the enter view without an animation.
     */
    override fun onError() {
    }
}
