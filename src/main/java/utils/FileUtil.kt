/*
 * Creates and writes files with java.io.
 */
package utils

import java.io.File
import java.io.FileOutputStream

/**
 * Small file helpers for uploads.
 */
object FileUtil {
    /** Makes an empty file at [path] (and its folders), replacing any file there. */
    @JvmStatic
    fun createFile(path: String): File {
        val file = File(path)
        // A bare file name has no parent, so no folders are made.
        file.parentFile?.mkdirs()
        if (file.exists()) {
            // Deleting first means createNewFile starts an empty file and old content is gone.
            file.delete()
        }
        file.createNewFile()
        return file
    }

    /** Writes the first [length] bytes of [data] to [file]. */
    @JvmStatic
    fun writeFile(file: File, data: ByteArray, length: Int) {
        // Overwrites the file from the start. use closes the stream even on failure, and a length
        // past the data's end throws IndexOutOfBoundsException.
        FileOutputStream(file).use { it.write(data, 0, length) }
    }
}
