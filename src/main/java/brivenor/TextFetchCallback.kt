package brivenor

import kotlin.jvm.internal.Lambda

/**
 * Runs once per finished text fetch. It stores the text, then counts the fetch under plugin.lock.
 */
class TextFetchCallback(private val src: MixSource, private val plugin: BriveNorPlugin) :
    Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(s: String?) {
        // A null result is stored as an empty string, so src.text is never null.
        src.text = s ?: ""
        trace("fetch text ${src.key} finish txt is $s")
        // Count the finished fetch and wake up threads waiting on the lock
        synchronized(plugin.lock) {
            plugin.doneCount += 1
            plugin.lock.notifyAll()
        }
    }
}
