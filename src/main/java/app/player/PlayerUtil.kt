/*
 * A process-wide flag that the players read and set; it starts as false in every process.
 */
package app.player

/** State shared by the live stream players: whether the ijk libraries are loaded in this process. */
object PlayerUtil {
    @JvmStatic
    var ijkLoaded = false
}
