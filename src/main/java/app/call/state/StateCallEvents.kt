/*
 * onCall resets the list for a new channel; store appends actions in the order they happen,
 * duplicates included.
 */
package app.call.state

/**
 * The actions taken on the incoming call now ringing (pick-up, hang-up, remote hang-up), kept per
 * channel: a new incoming call starts an empty list.
 */
class StateCallEvents {
    var channelName: String? = null
    val actions = ArrayList<CallEvents.CallEventType>()

    fun onCall(channelName: String?) {
        this.channelName = channelName
        actions.clear()
    }

    fun store(action: CallEvents.CallEventType) {
        actions.add(action)
    }
}
