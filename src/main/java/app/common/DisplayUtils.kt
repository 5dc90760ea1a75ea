package app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.account.AccountManager
import app.svga.DynamicEntity
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.UUID

/** Converts dp to pixels with the screen's density. */
fun dpToPx(dp: Number): Float = DisplayUtils.dpToPx(dp)

@JvmName("numberDpToPx")
fun Number.dpToPx(): Float = DisplayUtils.dpToPx(this)

fun Number.dp(): Float = DisplayUtils.dpToPx(this)

val Number.dp: Float get() = DisplayUtils.dpToPx(this)

fun formatCount(value: Number?): String = DisplayUtils.formatCount(value)

fun formatCredit(value: Number?): String = DisplayUtils.formatCredit(value)

fun Number.formatTime(): String = DisplayUtils.formatTime(this)

fun getLevelResId(level: Int?): Int? = DisplayUtils.getLevelResId(level)

fun isResponseValid(response: Any?): Boolean = DisplayUtils.isSuccess(response)

fun ImageView.loadImage(url: String?) = DisplayUtils.loadImage(this, url)

fun ImageView.loadUrl(url: String?) = DisplayUtils.loadImage(this, url)

fun ImageView.bindUrl(url: String?) = DisplayUtils.loadImage(this, url)

fun ImageView.setImageUrl(url: String?) = DisplayUtils.loadImage(this, url)

fun ImageView.loadLocalImage(file: File?) = DisplayUtils.loadFile(this, file)

/** The collection itself, or null when it is null or empty. */
fun <C : Collection<*>> C?.nonEmptyOrNull(): C? = if (this == null || isEmpty()) null else this

/**
 * Helpers the screens share: dp conversion and screen size, visibility, number and time text,
 * response checks, and loading pictures and SVGA animations into views.
 */
object DisplayUtils {

    /** The server's code for "not enough coins". */
    private const val CODE_INSUFFICIENT_BALANCE = 20010009

    private fun context(): Context = AppContextHolder.context

    @JvmStatic
    fun getDisplayMetrics(context: Context?): DisplayMetrics =
        (context ?: context()).resources.displayMetrics

    @JvmStatic
    fun dpToPx(dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getDisplayMetrics(null))

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context))

    @JvmStatic
    fun dp2px(dp: Number): Float = dpToPx(dp)

    /** A snapshot of a user's decorations to show as labels; later loads don't change it. */
    @JvmStatic
    fun <T> toLabels(items: List<T>?): List<T> = items?.toList() ?: emptyList()

    @JvmStatic
    fun dp(dp: Number): Float = dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int = getDisplayMetrics(null).widthPixels

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int = getDisplayMetrics(context).heightPixels

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val res: Resources = context().resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: FragmentManager) {
        if (!manager.isStateSaved) dialog.show(manager, dialog.javaClass.simpleName)
    }

    @JvmStatic
    fun showDialogFragment(dialog: DialogFragment, manager: FragmentManager) = showDialog(dialog, manager)

    // ---- text ----

    /** 999 stays as it is, 1,200 becomes "1.2K", 3,400,000 "3.4M". */
    @JvmStatic
    fun formatCount(value: Number?): String {
        val n = value?.toLong() ?: 0L
        return when {
            Math.abs(n) >= 1_000_000L -> trim(n / 1_000_000.0) + "M"
            Math.abs(n) >= 1_000L -> trim(n / 1_000.0) + "K"
            else -> n.toString()
        }
    }

    private fun trim(v: Double): String {
        val s = String.format(Locale.US, "%.1f", Math.floor(v * 10) / 10)
        return if (s.endsWith(".0")) s.substring(0, s.length - 2) else s
    }

    /** Digits grouped by thousands: 1234567 becomes "1,234,567". */
    @JvmStatic
    fun formatNumber(value: Number?): String = String.format(Locale.US, "%,d", value?.toLong() ?: 0L)

    @JvmStatic
    fun formatCredit(value: Number?): String = formatCount(value)

    @JvmStatic
    fun formatDiamonds(value: Number?): String = formatNumber(value)

    /** Milliseconds left as "HH:mm:ss"; zero or less is "00:00:00". */
    @JvmStatic
    fun formatCountdown(millis: Number?): String {
        val total = Math.max(0L, (millis?.toLong() ?: 0L) / 1000)
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
    }

    @JvmStatic
    fun formatTime(millis: Number?): String = formatCountdown(millis)

    /** A call's length in milliseconds as "mm:ss", or "H:mm:ss" from an hour on. */
    @JvmStatic
    fun formatDuration(millis: Number?): String {
        val total = Math.max(0L, (millis?.toLong() ?: 0L) / 1000)
        return if (total >= 3600) {
            String.format(Locale.US, "%d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
        }
    }

    /** A call's length in milliseconds as whole minutes, at least one: "3min". */
    @JvmStatic
    fun formatCallDuration(millis: Number?): String {
        val minutes = Math.max(1L, ((millis?.toLong() ?: 0L) + 59_999L) / 60_000L)
        return "${minutes}min"
    }

    /** A number of hours ("24") as "24h"; empty stays empty. */
    @JvmStatic
    fun formatHours(hours: String?): String = if (hours.isNullOrEmpty()) "" else "${hours}h"

    /** The level badge drawable "ic_level_<level>"; null when there is none. */
    @JvmStatic
    fun getLevelResId(level: Int?): Int? {
        if (level == null) return null
        val context = context()
        val id = context.resources.getIdentifier("ic_level_$level", "drawable", context.packageName)
        return if (id != 0) id else null
    }

    @JvmStatic
    fun levelIconRes(level: Int?): Int? = getLevelResId(level)

    /** A web page's address with the signed-in user's token added, as the app's pages expect. */
    @JvmStatic
    fun buildUrl(url: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("token", AccountManager.getToken()).build().toString()

    @JvmStatic
    fun buildWebUrl(url: String): String = buildUrl(url)

    @JvmStatic
    fun buildPageUrl(url: String): String = buildUrl(url)

    /** Reports how a request of [event] ended, to the live log. */
    @JvmStatic
    fun reportResult(event: LiveLogEvent2, result: Result<Any?>) {
        val error = result.exceptionOrNull()
        LiveLogServer.instance.logByType(event, LiveTraceLog(if (error == null) 0 else -1, error?.message, 0L))
    }

    @JvmStatic
    fun createComboId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun newComboId(): String = createComboId()

    // ---- responses ----

    @JvmStatic
    fun isSuccess(response: Any?): Boolean = response is BaseResponse<*> && response.code == 0

    @JvmStatic
    fun isSuccessful(response: Any?): Boolean = isSuccess(response)

    @JvmStatic
    fun isRequestSucceeded(response: Any?): Boolean = isSuccess(response)

    @JvmStatic
    fun isSuccessResponse(response: Any?): Boolean = isSuccess(response)

    @JvmStatic
    fun isInsufficientBalance(response: Any?): Boolean =
        response is BaseResponse<*> && response.code == CODE_INSUFFICIENT_BALANCE

    // ---- pictures ----

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView?, url: String?, thumbnailUrl: String? = null) {
        if (view == null) return
        val source = if (url.isNullOrEmpty()) thumbnailUrl else url
        Glide.with(view).load(source).into(view)
    }

    @JvmStatic
    fun loadUrl(view: ImageView?, url: String?) = loadImage(view, url)

    @JvmStatic
    fun loadFile(view: ImageView?, file: File?) {
        if (view == null) return
        Glide.with(view).load(file).into(view)
    }

    @JvmStatic
    fun loadAvatar(view: ImageView?, user: UserInfo?) =
        loadImage(view, user?.avatarThumbUrl, user?.avatarUrl)

    @JvmStatic
    fun loadAvatar(view: ImageView?, gender: Int?, url: String?) = loadImage(view, url)

    @JvmStatic
    fun loadUserAvatar(view: ImageView?, user: UserInfo?) = loadAvatar(view, user)

    @JvmStatic
    fun setAvatar(view: ImageView?, user: UserInfo?) = loadAvatar(view, user)

    /**
     * Loads the avatar at [url], [size] pixels square, into the SVGA's "avatar" slot of
     * [entity], then runs [done] (at once when there is no url or it can't be loaded).
     */
    @JvmStatic
    fun loadDynamicAvatar(entity: DynamicEntity, url: String?, size: Int, done: () -> Unit) {
        if (url.isNullOrEmpty()) {
            done()
            return
        }
        Glide.with(context()).asBitmap().load(url).circleCrop()
            .into(object : CustomTarget<Bitmap>(size, size) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    entity.setImage("avatar", resource)
                    done()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) = done()

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    @JvmStatic
    fun runWithDelay(entity: DynamicEntity, url: String?, size: Int, done: () -> Unit) =
        loadDynamicAvatar(entity, url, size, done)

    // ---- SVGA ----

    /**
     * Plays an SVGA into [view]: [source] is an asset name or a URL. While it loads (or when it
     * fails) [placeholder] shows: a thumbnail URL, or a drawable id (-1 for none).
     */
    @JvmStatic
    fun loadSvga(view: SVGAImageView?, source: String?, placeholder: Any?) {
        if (view == null) return
        when (placeholder) {
            is String -> loadImage(view, placeholder)
            is Int -> if (placeholder > 0) view.setImageResource(placeholder)
        }
        if (source.isNullOrEmpty()) return
        val callback = object : SvgaParser.ParseCallback {
            override fun onComplete(videoItem: SvgaVideoItem) {
                Glide.with(view.context.applicationContext).clear(view)
                view.setVideoItem(videoItem)
                view.startAnimation()
            }

            override fun onError() {}
        }
        val parser = SvgaParser.get()
        if (source.startsWith("http://") || source.startsWith("https://")) {
            parser.loadUrl(URL(source), callback)
        } else {
            parser.loadAsset(source, callback)
        }
    }

    @JvmStatic
    fun loadAsset(view: SVGAImageView?, name: String?, placeholder: Any?) = loadSvga(view, name, placeholder)

    @JvmStatic
    fun playSvga(view: SVGAImageView?, name: String?, placeholder: Any?) = loadSvga(view, name, placeholder)

    @JvmStatic
    @JvmOverloads
    fun centerInside(view: SVGAImageView?, name: String?, drawableRes: Int = -1) {
        view?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        loadSvga(view, name, drawableRes)
    }
}
