package app.common

import com.opensource.svgaplayer.SVGAImageView

// Receiver forms of ProfileCardExt's helpers; kept in their own file because their JVM
// signatures equal those of the plain forms.

/** The level badge drawable of this level, or null when it has none. */
fun Int?.levelIcon(): Int? = DisplayUtils.getLevelResId(this)

/** Plays the SVGA effect at [url] in this view, showing [thumbUrl] until it is ready. */
fun SVGAImageView.loadSvga(url: String?, thumbUrl: String?) = DisplayUtils.loadSvga(this, url, thumbUrl)
