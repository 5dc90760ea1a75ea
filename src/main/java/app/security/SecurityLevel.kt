package app.security

import relay.Subject
import types.ProtocolTypes

/** The level used when a name matches none: SIMPLE. */
const val DEFAULT_LEVEL = 2

fun parseLevel(name: String): Int {
    // Strips whitespace and control characters at or below a space.
    val trimmedName = name.trim { it <= ' ' }
    // Accepts a level name in any letter case or its ordinal as text. If neither matches, the
    // default level SIMPLE is returned.
    return ProtocolTypes.valuesOf(4).find {
        trimmedName.equals(levelName(it), true) || trimmedName == ProtocolTypes.ordinalOf(it).toString()
    } ?: DEFAULT_LEVEL
}

private fun levelName(value: Int): String =
    when (value) {
        // Only values 1 to 4 have names. Any other value throws.
        1 -> "DISABLED"
        2 -> "SIMPLE"
        3 -> "ADVANCED"
        4 -> "PARANOID"
        else -> throw NullPointerException()
    }

// The expression text is the message reported if the created subject were null.
inline fun <T> createHolder(expression: String = "create()"): Subject<T> {
    val subject = Subject<T>()
    checkNotNull(subject) { expression }
    return subject
}

/**
 * Returns the whole builder's content, not only the part appended here.
 */
@JvmName("appendEnd")
inline fun StringBuilder.appendIndexed(index: Int, suffix: Char): String {
    this.append(index)
    this.append(suffix)

    return this.toString()
}
