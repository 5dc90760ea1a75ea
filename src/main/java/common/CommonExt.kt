/*
 * These are Kotlin shorthands that forward to DisplayUtils for sizes, counts, response checks and
 * image loading. Paired names such as formatAmount and formatValue, or isSuccess and isSuccessful,
 * give the same result.
 */
package common

import android.view.View
import android.widget.ImageView
import app.common.DisplayUtils
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse

/** [value] dp in pixels. */
fun dp(value: Number): Float = DisplayUtils.dp(value)

/** This many dp in pixels, as a property (3.dp). */
val Number.dp: Float
    get() = DisplayUtils.dp(this)

/** An amount shown short, as the counts are (1.2K). */
fun Number.formatAmount(): String = DisplayUtils.formatCount(this)

fun Number.formatValue(): String = DisplayUtils.formatCount(this)

/** A response with code 0. */
val BaseResponse<*>?.isSuccess: Boolean
    get() = DisplayUtils.isSuccess(this)

fun BaseResponse<*>?.isSuccessful(): Boolean = DisplayUtils.isSuccess(this)

/**
 * DisplayUtils decides what a null user shows.
 */
fun ImageView.loadAvatar(user: UserInfo?) = DisplayUtils.loadAvatar(this, user)

fun ImageView.loadImage(url: String?) = DisplayUtils.loadImage(this, url)

/** Plays the SVGA at [url], showing [thumbUrl] while it loads or when there is none. */
fun SVGAImageView.loadSvga(url: String?, thumbUrl: String?) = DisplayUtils.loadSvga(this, url, thumbUrl)

fun View.setVisible(visible: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view takes no room in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** [dp] in pixels, for this context's screen. */
fun android.content.Context.dpToPx(dp: Float): Float = DisplayUtils.dpToPx(dp)
