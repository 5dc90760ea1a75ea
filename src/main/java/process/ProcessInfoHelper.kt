/*
 * Returns this process's name: from Application on API 28 and later, and otherwise from the
 * activity manager's running-process entry whose pid matches this one.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.common.AppContextHolder

/** The name of the process this code runs in ("com.lorsavio.meet", "com.lorsavio.meet:daemon" ...). */
object ProcessInfoHelper {

    @JvmStatic
    fun currentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val manager = AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val pid = Process.myPid()
        // Null when the manager, its process list or a matching entry is missing.
        return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
