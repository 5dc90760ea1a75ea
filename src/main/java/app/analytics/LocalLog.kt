/*
 * Keeps an in-memory list of log lines and publishes the newest of them as one block of text
 * through an observable field. Writes go through the shared instance, and nothing is recorded
 * unless RedDotStore holds the given key.
 */
package app.analytics

import androidx.databinding.ObservableField
import prefs2.RedDotStore

class LocalLog {

    var logLines = ArrayList<String>()
    var logText = ObservableField<String>()

    object LocalLogWriter {
        fun write(log: String, data: String?) {
            // When the key is absent, the call does nothing, so neither the list nor the text
            // changes.
            if (RedDotStore.contains("2bc20852ce744a2354f0b54b2c8bd48d")) {

                if (data.isNullOrEmpty()) {
                    instance.logLines.add(log)
                } else {
                    instance.logLines.add("$log data -> $data")
                }

                // Newest lines first, at most the last 21
                val sb = StringBuilder()
                // With 30 stored lines, i runs from 29 down to 9, which is 21 lines. With 5 lines
                // it runs from 4 to 0.
                for (i in instance.logLines.size - 1 downTo Math.max(0, instance.logLines.size - 21)) {
                    sb.append(instance.logLines[i]).append("\n\n")
                }
                instance.logText.set(sb.toString())
            }
        }
    }

    companion object {
        val instance: LocalLog = LocalLog()
    }
}
