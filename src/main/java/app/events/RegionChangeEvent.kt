package app.events

/** Sent on the app's event channel when the user picks another region for the wall. */
class RegionChangeEvent(val region: String)
