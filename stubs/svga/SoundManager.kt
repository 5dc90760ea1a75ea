// Stand-in for SVGAPlayer's sound manager (SVGAPlayer is not served here). The stand-in renderer
// plays no audio; it keeps the volume callers set.
package svga

object SoundManager {
    @JvmStatic
    var volume = 1f
        private set

    @JvmStatic
    fun init() {}

    @JvmStatic
    fun play(volume: Float, item: Any?) {
        this.volume = volume
    }
}
