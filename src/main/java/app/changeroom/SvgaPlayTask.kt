/*
 * Starts playback of a decoded SVGA gift effect. run reports the decode to the log server,
 * including the time elapsed since the owner's playStartTime. It then attaches a playback callback
 * to the owner's image view and loads the current item's icon as a bitmap into a target built from
 * that view and the first decoded video item.
 */
package app.changeroom

import android.os.SystemClock
import app.common.LogBuffer
import app.svga.DynamicEntity
import app.svga.SvgaVideoItem
import com.bumptech.glide.Glide
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveSVGALog
import com.pelrito.meet.biz.live.logger.LiveShowEffectTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent2

/**
 * Runs once an SVGA file is decoded: logs the result and starts playback.
 */
class SvgaPlayTask(
    @JvmField val svgaDynamicEntity: DynamicEntity,
    @JvmField val owner: SvgPlayQueueManager,
    @JvmField val videoItems: List<*>
) : Runnable {
    /**
     * Works on the owner's currentItem and image view reference; if the view reference is gone,
     * nothing is loaded and decodeFailed is not called.
     */
    override fun run() {
        val self = owner
        val containerItems = videoItems

        LogBuffer.Holder.instance
            .logDebug(
                "SvgPlayQueueManager",
                "解析的svga" + self.currentItem!!.title
            )
        val log = LiveSVGALog(
            "gift",
            self.currentItem?.title ?: "null", "decode success and start play"
        )
        LiveLogServer.instance.report(LiveLogEvent.LiveSVGALOG, log)
        val traceEvent = LiveLogEvent2.ShowEffectDownload
        val traceLog = LiveShowEffectTraceLog(
            0, null,
            SystemClock.elapsedRealtime() - self.playStartTime, "gift"
        )
        LiveLogServer.instance.writeLog(
            traceEvent.log_type,
            traceEvent.subtype,
            "event",
            false,
            traceLog,
            null,
            traceEvent.event_type,
            traceEvent.event_name
        )

        val imageView = self.svgaImageRef?.get()
        imageView?.setCallback(SvgaPlayCallback(self))

        val imageView2 = self.svgaImageRef?.get()
        if (imageView2 != null) {
            // Only the first entry is used; if it is missing or is not an SvgaVideoItem, the owner
            // is told that decoding failed.
            val videoItem = containerItems.getOrNull(0) as? SvgaVideoItem
            if (videoItem != null) {
                val context = imageView2.getContext()
                val iconRes = self.currentItem!!.iconRes
                val target = SvgaFallbackTarget(imageView2, videoItem)
                // A failed Glide request is printed and otherwise ignored, and the callback set
                // above stays attached.
                try {
                    requireNotNull(context)
                    Glide.with(context).asBitmap()
                        .load(iconRes)
                        .into(target)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                self.decodeFailed()
            }
        }
    }
}
