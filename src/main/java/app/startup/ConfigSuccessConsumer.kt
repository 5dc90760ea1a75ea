/*
 * Handles a config result from the primary host. It casts the result to ConfigBundle, saves it,
 * ends the init task, and stops the timer as "success", without the "retry" tag that the backup
 * path adds.
 */
package app.startup

import app.analytics.TimingTracker
import app.json.GsonHolder
import com.pelrito.meet.tasks.InitConfigTask
import io.reactivex.functions.Consumer

class ConfigSuccessConsumer(val configHost: String, private val task: InitConfigTask, private val requestCode: Int) : Consumer<Any?> {

    override fun accept(config: Any?) {
        val configBundle = config as InitConfigTask.ConfigBundle
        GsonHolder.defaultGson.toJson(configBundle)
        InitConfigTask.saveConfig(configBundle)
        task.finishInit()
        TimingTracker.stop(requestCode, "success")
    }
}
