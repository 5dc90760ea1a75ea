/*
 * java.io.File does the joining, so "a/" and "b" give "a/b".
 */
package app.paths

import java.io.File

/** Joins a directory and a name inside it into one path, with a single separator between them. */
object PathJoiner {
    @JvmStatic
    fun join(directory: String, name: String): String = File(directory, name).path
}
