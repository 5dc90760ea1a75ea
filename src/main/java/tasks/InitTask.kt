/*
 * Startup worker that initializes ARouter with the application.
 */
package tasks

import app.startup.task.AudioWorker
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrito.meet.App

/**
 * Startup task that sets up page routing, which every Router.build(...) call needs.
 */
class InitTask : AudioWorker("Init") {

    override fun run() {
        // Skipped when App.instance is null, so routing stays uninitialized in that case.
        App.instance?.let { ARouter.init(it) }
    }
}
