package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    val defaultGson: Gson = Gson()

    val noEscapeGson: Gson = GsonBuilder()
        .disableHtmlEscaping() // 禁止 HTML 特殊字符的转义
        .create()
}
