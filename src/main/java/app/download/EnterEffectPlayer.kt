/*
 * A play runs in three steps: play reports onPrepare and starts loading the SVGA, the loaded
 * effect is drawn with the avatar by drawEnterContent through a Glide target and onFinish is
 * reported, and the view's stop callback set in bind reports onHide. The bound views, context and
 * callback live in plain fields, so without bind nothing is drawn and no stop is reported.
 * playingCount and currentItem follow each play from its start to its stop.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import app.changeroom.SvgaParserManager
import app.svga.DynamicEntity
import app.svga.EnterAnimDrawable
import app.svga.PlaybackCallback
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.widget.EnterItemView
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * Plays a decorator's enter effect for a user: the effect's SVGA with the user's avatar in its
 * image slots on the bound view, and the enter banner when one is bound.
 */
class EnterEffectPlayer {

    interface EffectCallback {
        /** A play is starting. */
        fun onPrepare()

        /** The effect is loaded and showing (or could not be loaded). */
        fun onFinish()

        /** The effect has played to its end. */
        fun onHide()
    }

    var context: Context? = null
    var svgaView: SVGAImageView? = null
    var enterItemView: EnterItemView? = null
    var callback: EffectCallback? = null

    /** Weak handles on the bound views, for clearing the playback from outside (a close click). */
    var svgaViewRef: WeakReference<SVGAImageView>? = null
    var enterItemViewRef: WeakReference<EnterItemView>? = null

    /** The decorator whose effect is playing, null when none is. */
    var currentItem: DecoratorItem? = null

    /** Effects started and not yet played to their end. */
    val playingCount = AtomicInteger(0)

    /** Keeps the application context for loading the avatars the effects show. */
    fun preloadIcon(context: Context) {
        // The application context is kept so the player does not hold an activity; the given
        // context is used only when it has none.
        this.context = context.applicationContext ?: context
    }

    fun bind(svgaView: SVGAImageView?, enterItemView: EnterItemView?, callback: EffectCallback?) {
        this.svgaView = svgaView
        this.enterItemView = enterItemView
        this.callback = callback
        svgaViewRef = svgaView?.let { WeakReference(it) }
        enterItemViewRef = enterItemView?.let { WeakReference(it) }
        // The stop callback reads the player's callback when the stop happens, so the callback of
        // the latest bind is the one told.
        svgaView?.setCallback(object : PlaybackCallback {
            override fun onLoad() {}

            override fun onStop() {
                currentItem = null
                if (playingCount.get() > 0) playingCount.decrementAndGet()
                this@EnterEffectPlayer.callback?.onHide()
            }

            override fun onPause() {}

            override fun onRelease() {}
        })
    }

    fun play(decorator: DecoratorItem, user: LiveRoomMsgLinkDataUser) {
        callback?.onPrepare()
        val url = decorator.sourceUrl
        // Without a URL the play ends at once: onPrepare then onFinish, with no count or current
        // item set.
        if (url.isNullOrEmpty()) {
            callback?.onFinish()
            return
        }
        currentItem = decorator
        playingCount.incrementAndGet()
        SvgaParserManager.getInstance().loadFromUrl(url, object : SvgaParser.ParseCallback {
            // The view is read when loading completes, so a bind made meanwhile draws on the new
            // view.
            override fun onComplete(videoItem: SvgaVideoItem) {
                val view = svgaView
                val ctx = context ?: view?.context
                if (ctx == null) {
                    // With no context to load the avatar, the effect is drawn with its own images
                    // in the avatar slots.
                    drawEnterContent(this@EnterEffectPlayer, user, null, view, videoItem, DynamicEntity())
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val target = SvgaImageTarget(DynamicEntity(), view, videoItem, user, this@EnterEffectPlayer) as CustomTarget<Bitmap>
                // The thumbnail is preferred over the full avatar, and it is cropped to a circle
                // before reaching the target.
                Glide.with(ctx).asBitmap().load(user.avatarThumbUrl ?: user.avatarUrl).circleCrop().into(target)
            }

            override fun onError() {
                callback?.onFinish()
            }
        })
    }

    companion object {
        /** The image slots of the enter effects that hold the user's avatar. */
        @JvmField
        val AVATAR_KEYS = listOf(
            "img_319", "img_1130", "img_1616", "img_3406213217", "img_366",
            "img_190", "img_1628698813", "img_758", "img_567723", "wmk",
        )
    }
}

/**
 * Shows the effect with the avatar (when loaded) in its image slots, then the enter banner of a
 * bound enter view, and reports the effect as showing.
 */
fun drawEnterContent(
    host: EnterEffectPlayer,
    user: LiveRoomMsgLinkDataUser,
    bitmap: Bitmap?,
    view: SVGAImageView?,
    videoItem: SvgaVideoItem,
    entity: DynamicEntity,
) {
    // A null bitmap leaves the effect's own images in the avatar slots.
    if (bitmap != null) {
        for (key in EnterEffectPlayer.AVATAR_KEYS) {
            entity.setImage(key, bitmap)
        }
    }
    // A null view skips drawing, yet the banner and onFinish still follow.
    view?.setImageDrawable(EnterAnimDrawable(videoItem, entity))
    view?.startAnimation()
    host.enterItemView?.showEnterViewWithDrawable(user, videoItem)
    host.callback?.onFinish()
}
