/*
 * toJson delegates to Holder.gson, which reads GsonHolder.defaultGson anew on each access instead
 * of keeping its own copy.
 */
package app.common

import app.json.GsonHolder
import com.google.gson.Gson

/** JSON text of request bodies and stored values, written with the app's one Gson. */
object JsonUtil {

    @JvmStatic
    fun toJson(value: Any?): String = Holder.gson.toJson(value)

    object Holder {
        val gson: Gson get() = GsonHolder.defaultGson

        val INSTANCE: Holder get() = this
    }
}
