// Stand-in for SVGAPlayer's SVGAParser names (SVGAPlayer-Android is not served here). The app's
// parser is app.svga.SvgaParser (stubs/app/svga); this keeps the library's callback name on it.
package com.opensource.svgaplayer

import app.svga.SvgaParser

/** The library's item type, the same class as the app's [app.svga.SvgaVideoItem]. */
typealias SVGAVideoEntity = app.svga.SvgaVideoItem

/**
 * Takes no Context, unlike SVGAPlayer's parser.
 */
class SVGAParser {
    /** Library name of [SvgaParser.ParseCallback]. */
    interface ParseCompletion : SvgaParser.ParseCallback
}
