/*
 * Both show overloads and all the alias methods end in show(context, duration, message). That
 * method builds a Runnable and runs it at once on the main thread or posts it there. The runnable
 * cancels the cached toast of the same length before showing a new one. toasts is a second name
 * for the same toastCache array.
 */
package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.widget.Toast
import java.lang.ref.SoftReference

/**
 * Shows toasts on the main thread from any thread. One toast is kept per duration: a new
 * message replaces the one still showing instead of queueing behind it.
 */
class ToastHelper {

    companion object {
        /** The toast last shown, by its duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
        @JvmField
        val toastCache: SparseArray<SoftReference<Toast>> = SparseArray()

        @JvmField
        val toasts: SparseArray<SoftReference<Toast>> = toastCache

        /**
         * Bound to the main looper, so posted work always runs on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        val instance: Companion get() = this

        /** Shows [message] for [duration] (0 short, 1 long); a null or empty message shows nothing. */
        @JvmStatic
        fun show(context: Context?, duration: Int, message: String?) {
            if (message.isNullOrEmpty()) return
            // The application context is used so the toast doesn't hold on to the caller's
            // context. With no context given, AppContextHolder's context is used.
            val appContext = (context ?: AppContextHolder.context).applicationContext
            // Any value other than LENGTH_LONG becomes short; for example, 5 shows a short toast.
            val length = if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            val task = Runnable {
                synchronized(toastCache) {
                    // The soft reference may already have been cleared by the garbage collector,
                    // and then there is nothing to cancel.
                    toastCache.get(length)?.get()?.cancel()
                    val toast = Toast.makeText(appContext, message, length)
                    toastCache.put(length, SoftReference(toast))
                    toast.show()
                }
            }
            // On the main thread the toast shows before show returns; from other threads it shows
            // when the main looper reaches it.
            if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
        }

        @JvmStatic
        fun show(message: String?) = show(null, Toast.LENGTH_SHORT, message)

        @JvmStatic
        fun showToast(message: String?) = show(message)

        @JvmStatic
        fun showShort(message: String?) = show(message)

        @JvmStatic
        fun showTips(message: String?) = show(message)

        @JvmStatic
        fun showText(message: String?) = show(message)

        @JvmStatic
        fun showMessage(message: String?) = show(message)

        @JvmStatic
        fun showNormalToast(message: String?) = show(message)

        /** Posts the toast to the main thread even when called there, so it shows after the current work. */
        @JvmStatic
        fun showToastEventually(message: String?) {
            mainHandler.post { show(message) }
        }
    }

    object Toaster {
        @JvmStatic
        fun show(message: String?) = ToastHelper.show(message)

        @JvmStatic
        fun show(context: Context?, duration: Int, message: String?) = ToastHelper.show(context, duration, message)
    }

    object Toasts {
        @JvmStatic
        fun show(message: String?) = ToastHelper.show(message)
    }

    object Helper {
        @JvmStatic
        fun show(message: String?) = ToastHelper.show(message)
    }
}
