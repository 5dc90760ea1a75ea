package app.svga2

import com.pelrito.meet.widget.LineFormatter

fun debug(s: String) {
    // Only the logging switch is consulted; nothing is printed.
    if (!LineFormatter.initialized)
        return
}
