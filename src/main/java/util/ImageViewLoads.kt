/*
 * ImageView extensions that forward icon and SVGA loads to DisplayUtils.
 */
package util

import android.widget.ImageView
import app.common.DisplayUtils
import com.opensource.svgaplayer.SVGAImageView

/** Loads the icon at [url] into this view (nothing for an empty url). */
fun ImageView.loadIcon(url: String?) {
    // For a null or empty url the view keeps whatever it showed before.
    if (!url.isNullOrEmpty()) DisplayUtils.loadImage(this, url)
}

/**
 * Plays the SVGA [source] (asset name or URL) when this view is an SVGA view; [placeholder] is a
 * drawable id shown meanwhile, -1 for none.
 */
fun ImageView.loadSvga(source: String?, placeholder: Int) {
    // Only SVGA views play. Other views show just the placeholder, and with a placeholder of 0 or
    // -1 they are left untouched.
    if (this is SVGAImageView) {
        DisplayUtils.loadSvga(this, source, placeholder)
    } else if (placeholder > 0) {
        setImageResource(placeholder)
    }
}
