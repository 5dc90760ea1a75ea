/*
 * Startup worker that touches RemoteConfig's instance.
 */
package tasks

import app.config.RemoteConfig
import app.startup.task.AudioWorker

/**
 * Startup task that makes the remote configuration ready before the tasks after it read it.
 */
class LoadConfigTask : AudioWorker("LoadConfig") {

    override fun run() {
        // The returned instance is discarded; only the call matters.
        RemoteConfig.getInstance()
    }
}
