package app.state

/** A switch's new state, as the reader screen's state stream carries it. */
class StateEvent(val enabled: Boolean)
