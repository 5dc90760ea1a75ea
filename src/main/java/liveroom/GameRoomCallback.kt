/*
 * A function object that forwards to onLiveCallGiftBtnClick, which opens the gift panel on tab 0
 * with source "live_call".
 */
package liveroom

/** The send action of the game room's call-gift ask dialog: starts the call gift of the fragment. */
class GameRoomCallback(private val fragment: GameRoomFragment) : () -> Unit {
    override fun invoke() = fragment.onLiveCallGiftBtnClick()
}
