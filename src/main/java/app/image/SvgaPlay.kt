package app.image

import app.common.DisplayUtils
import com.opensource.svgaplayer.SVGAImageView

/** Plays the SVGA asset or URL [name] here, showing the drawable [placeholderRes] meanwhile. */
fun SVGAImageView.playSvga(name: String?, placeholderRes: Int) =
    DisplayUtils.playSvga(this, name, placeholderRes)
