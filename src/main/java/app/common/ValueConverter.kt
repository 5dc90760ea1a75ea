/*
 * convert returns its argument unchanged, null included, with no decoding step.
 */
package app.common

/**
 * Reads back an attribution value kept in the settings. AppsFlyerListener keeps them as they
 * came, so they come back unchanged.
 */
object ValueConverter {
    @JvmStatic
    fun convert(value: String?): String? = value
}
