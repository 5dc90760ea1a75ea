package app.common

import android.content.Context

/**
 * The application context, set by App as soon as it is attached and read wherever code has
 * no context of its own.
 */
object AppContextHolder {
    lateinit var context: Context
}
