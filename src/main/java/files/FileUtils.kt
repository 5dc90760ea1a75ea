/*
 * All helpers are static on the companion. delete treats a null or missing file as already done.
 * deleteRecursively removes a folder's contents bottom-up and returns false if anything stays
 * behind.
 */
package files

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** File helpers: read, write and delete whole files. */
class FileUtils {

    companion object {

        /** Deletes a file, or a folder with everything in it; true when nothing is left. */
        @JvmStatic
        fun delete(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()

        @JvmStatic
        fun deleteFile(file: File?): Boolean = delete(file)

        /** The file's text (UTF-8); null when it can't be read. */
        @JvmStatic
        fun readFile(file: File?): String? =
            try {
                file?.readText()
            } catch (e: IOException) {
                // A null file also gives null, so null alone doesn't show whether the file was
                // missing or unreadable.
                null
            }

        @JvmStatic
        fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

        /** Writes the first [length] bytes to [file], replacing it, making its folder if needed. */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBytes(file: File?, bytes: ByteArray, length: Int) {
            if (file == null) throw IOException("no file")
            // The result of mkdirs is not checked. A folder that couldn't be made shows up as the
            // FileNotFoundException from FileOutputStream, which is an IOException.
            file.parentFile?.mkdirs()
            // use closes the stream even if write throws. A length beyond the array size throws
            // IndexOutOfBoundsException.
            FileOutputStream(file).use { it.write(bytes, 0, length) }
        }
    }
}
