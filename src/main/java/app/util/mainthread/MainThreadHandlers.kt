/*
 * Builds a main-looper Handler that posts asynchronous messages, which sync barriers do not hold
 * back. On API 28+ it calls Handler.createAsync by reflection. Older versions use the hidden
 * (Looper, Callback, Boolean) constructor, and a plain Handler when that constructor is absent.
 * init wraps one in a HandlerContext, which is null if building it throws.
 */
package app.util.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Build a dispatcher on the main looper; null when that fails
        val dispatcher: HandlerDispatcher? = runCatching {
            HandlerContext(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val invoke = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper)
            return invoke as Handler
        }
        val declaredConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }
        // The third argument true is what marks this Handler's messages asynchronous.
        return declaredConstructor.newInstance(looper, null, true)
    }

}
