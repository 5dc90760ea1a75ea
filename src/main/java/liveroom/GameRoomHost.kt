/*
 * One-method contract: whatever implements it decides how hideOverlay removes the cover.
 */
package liveroom

/** The activity that hosts a GameRoomFragment; the fragment asks it to drop its cover once the room shows. */
interface GameRoomHost {
    fun hideOverlay()
}
