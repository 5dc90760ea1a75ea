/*
 * Run by Preloader.load for the first set; it writes true under key true.
 */
package preload

/**
 * Called when the preloader's first set has been asked for; marks it done.
 */
class PreloadCallback(val preloader: Preloader, val kind: Int) : Runnable {
    override fun run() {
        preloader.loaded[true] = true
    }
}
