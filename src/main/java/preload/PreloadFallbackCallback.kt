/*
 * Run by Preloader.load after fetchCallCards starts; it writes true under key false.
 */
package preload

/**
 * Called when the preloader's fallback set has been asked for; marks it done.
 */
class PreloadFallbackCallback(val preloader: Preloader, val kind: Int) : Runnable {
    override fun run() {
        preloader.loaded[false] = true
    }
}
