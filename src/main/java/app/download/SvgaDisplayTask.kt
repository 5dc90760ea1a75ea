/*
 * Runnable that draws the enter-effect content with the loaded bitmap once it is posted to the
 * view's thread, using a fresh DynamicEntity when no options were given.
 */
package app.download

import android.graphics.Bitmap
import app.svga.DynamicEntity
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class SvgaDisplayTask(
    val host: EnterEffectPlayer,
    val user: LiveRoomMsgLinkDataUser,
    val bitmap: Bitmap,
    val view: SVGAImageView?,
    val videoItem: SvgaVideoItem,
    val options: DynamicEntity?,
) : Runnable {
    override fun run() {
        drawEnterContent(host, user, bitmap, view, videoItem, options ?: DynamicEntity())
    }
}
