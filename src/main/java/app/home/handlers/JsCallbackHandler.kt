/*
 * Receives JavaScript evaluation results. Type 0 casts the value to Boolean; every other type
 * casts it to String and formats it only when Logger2.logLevel is at most 2.
 */
package app.home.handlers

import android.webkit.ValueCallback
import app.common.LogBuffer.Logger2

class JsCallbackHandler(val type: Int) : ValueCallback<Any> {

    override fun onReceiveValue(data: Any?) {
        when (type) {
            0 -> {
                val result = data as Boolean?
            }
            else -> {
                val answer = data as String?
                if (Logger2.logLevel <= 2) {
                    String.format("callback answer: %s", *java.util.Arrays.copyOf(arrayOf(answer), 1))
                    return
                }
            }
        }
    }
}
