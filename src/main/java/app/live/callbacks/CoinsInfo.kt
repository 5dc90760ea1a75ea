package app.live.callbacks

/**
 * Holds a coin count with its display string; the two are set independently, so nothing keeps them
 * in step.
 */
class CoinsInfo(
    var coins: Int,
    @JvmField
    var coinsStr: String
) : photo.PhotoItem {
    /** The price picker shows the display string. */
    override val label: String get() = coinsStr
}
