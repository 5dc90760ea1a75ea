package callback

/** The extra request headers the video cache proxy would send: none. */
class PostedCallbackRunnable
