package holder

/**
 * The photo list's listener as the upload tiles see it: the shared callback that holds the profile
 * editor as its target (ValueReceiver sets it on the photo adapter).
 */
typealias ListenerHolder = app.callbacks.CallbackDispatcher
