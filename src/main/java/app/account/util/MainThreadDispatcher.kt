/*
 * Backs the androidx arch TaskExecutor with RxJava schedulers: disk-IO work goes to
 * Schedulers.io(), main-thread posts go to AndroidSchedulers.mainThread(), and the main-thread
 * check compares the current Looper with the main one.
 */
package app.account.util

import android.os.Looper
import androidx.arch.core.executor.TaskExecutor

/**
 * 主线程调度器
 */
class MainThreadDispatcher : TaskExecutor() {
    override fun executeOnDiskIO(runnable: Runnable) {
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(runnable)
    }

    override fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun postToMainThread(runnable: Runnable) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(runnable)
    }
}
