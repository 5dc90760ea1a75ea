/*
 * Holds a single process-wide AtomicBoolean, which starts out false.
 */
package agora

import java.util.concurrent.atomic.AtomicBoolean

/** Start-up guard: held while App fills the providers, so only one caller does it at a time. */
object AgoraEngineHolder {
    @JvmField
    val initGuard = AtomicBoolean(false)
}
