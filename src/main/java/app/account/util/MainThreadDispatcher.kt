package app.account.util

import android.os.Looper
import k.c_2

/**
 * 主线程调度器
 */
class MainThreadDispatcher : c_2() {
    override fun a(runnable: Runnable) {
        vh.a_2.b.b(runnable)
    }

    override fun b(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun c(runnable: Runnable) {
        fh.a_2.a().b(runnable)
    }
}
