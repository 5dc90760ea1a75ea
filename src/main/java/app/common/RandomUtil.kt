/*
 * One java.util.Random is shared by all callers; instances of that class are thread-safe.
 */
package app.common

import java.util.Random

/** The app's shared source of random numbers. */
object RandomUtil {
    @JvmField
    val random = Random()
}
