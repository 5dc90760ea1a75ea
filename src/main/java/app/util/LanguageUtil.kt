/*
 * Every language getter returns the same code; the other three methods are null-tolerant text
 * checks.
 */
package app.util

import java.util.Locale

/** The device's language as the server and the translator take it, and text checks. */
object LanguageUtil {

    /** The language code: "en", "ar" ...; Chinese keeps its region ("zh-TW", "zh-CN"). */
    @JvmStatic
    fun getLanguageCode(): String {
        val locale = Locale.getDefault()
        // Only Chinese with a region gets a suffix: zh_TW gives "zh-TW", zh with no country gives
        // "zh", en_US gives "en".
        return if (locale.language == "zh" && locale.country.isNotEmpty()) "zh-${locale.country}" else locale.language
    }

    @JvmStatic
    fun getSystemLanguage(): String = getLanguageCode()

    @JvmStatic
    fun systemLanguage(): String = getLanguageCode()

    /** The language messages are translated into: the device's. */
    @JvmStatic
    fun getTargetLanguage(): String = getLanguageCode()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * Null and "" count as empty; "  " counts as not empty here but fails isValidTitle.
     */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** A title worth showing: some text other than blanks. */
    @JvmStatic
    fun isValidTitle(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
