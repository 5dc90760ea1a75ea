package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    @JvmField
    val defaultGson: Gson = Gson()

    /** The default Gson under the other names callers read it by. */
    @JvmField
    val gson: Gson = defaultGson

    @JvmField
    val gsonDefault: Gson = defaultGson

    @JvmField
    val GSON: Gson = defaultGson

    @JvmField
    val noEscapeGson: Gson = GsonBuilder()
        .disableHtmlEscaping() // 禁止 HTML 特殊字符的转义
        .create()

    @JvmStatic
    fun getDefaultGson(): Gson = defaultGson

    @JvmStatic
    fun get(): Gson = defaultGson
}
