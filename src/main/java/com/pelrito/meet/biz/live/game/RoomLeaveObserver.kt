/*
 * A lifecycle observer for a GameRoomFragment whose only action is to unregister itself from that
 * fragment's lifecycle when ON_DESTROY arrives.
 */
package com.pelrito.meet.biz.live.game

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import liveroom.GameRoomFragment

class RoomLeaveObserver(private val fragment: GameRoomFragment) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.lifecycle.removeObserver(this)
        }
    }
}
