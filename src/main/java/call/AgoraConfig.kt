package call

/**
 * Video engine settings used when the remote configuration gives none.
 */
object AgoraConfig {
    /** App id of the video engine; the remote "rtck" value replaces it. */
    const val appId = ""
}
