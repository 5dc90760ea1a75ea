/*
 * Plain holder of two nullable public fields, null until other code assigns them.
 */
package app.fastmatch2

/**
 * The fast matching screen's parts, kept so the call state and onDestroy can reach them: a is the
 * presenter, b the matching card.
 */
class FastMatchComponents {
    @JvmField
    var a: FastMatchPresenter? = null

    @JvmField
    var b: FastMatchLayout? = null
}
