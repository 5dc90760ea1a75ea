/*
 * Mutable per-plugin state: a plugin, an optional MixListener and three replaceable task queues.
 */
package brivenor

import app.media.scale.TaskQueue

internal class PluginState(plugin: BriveNorPlugin) {
    var callback: MixListener? = null
    var fetchQueue = TaskQueue()
    var retryQueue = TaskQueue()
    var doneQueue = TaskQueue()
    val plugin = plugin
}
