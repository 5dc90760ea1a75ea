/*
 * Runnable posted when the image load fails; it draws the enter effect with a null bitmap, using a
 * fresh DynamicEntity when no options were given.
 */
package app.download

import app.svga.DynamicEntity
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class SvgaFallbackTask(
    val options: DynamicEntity?,
    val view: SVGAImageView?,
    val videoItem: SvgaVideoItem,
    val user: LiveRoomMsgLinkDataUser,
    val host: EnterEffectPlayer,
) : Runnable {
    override fun run() {
        drawEnterContent(host, user, null, view, videoItem, options ?: DynamicEntity())
    }
}
