package util

import app.common.DisplayUtils

/** This many dp in pixels, as a Float, with the screen's density. */
fun Number.dp2pxf(): Float = DisplayUtils.dpToPx(this)
