/*
 * Reads every byte of the asset, decodes them with the given charset, and closes the stream even
 * when reading fails.
 */
package app.assets

import android.content.Context
import java.nio.charset.Charset

/** Reads a whole file from the app's assets. */
object AssetReader {
    @JvmStatic
    fun read(context: Context, path: String, charset: Charset): String =
        context.assets.open(path).use { it.readBytes().toString(charset) }
}
