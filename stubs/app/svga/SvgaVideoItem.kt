// Stand-in for SVGAPlayer's video entity, which the app carries as app.svga.SvgaVideoItem
// (SVGAPlayer is not served here). Holds only the movie header: view box, frame rate and frames.
package app.svga

class SvgaVideoItem(
    @JvmField val viewBoxWidth: Float,
    @JvmField val viewBoxHeight: Float,
    @JvmField val fps: Int,
    @JvmField val frames: Int,
) {
    /** Length of one pass in milliseconds. */
    fun getDurationMs(): Long = if (fps <= 0) 0L else frames * 1000L / fps
}
