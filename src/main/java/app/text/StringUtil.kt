/*
 * Static text helpers, callable from Java without the object instance.
 */
package app.text

/** Text helpers for the network layer. */
object StringUtil {
    /** AES-128 keys are 16 characters. */
    private const val KEY_LENGTH = 16

    /**
     * Fits [text] to a 16-character key: shorter text is filled up at the end with [fill], longer
     * text is cut, e.g. "api.example" with "0" gives "api.example00000".
     */
    @JvmStatic
    fun pad(text: String, fill: String): String {
        val builder = StringBuilder(text)
        // An empty fill ends the loop at once, so "abc" with "" stays "abc", shorter than 16.
        while (fill.isNotEmpty() && builder.length < KEY_LENGTH) {
            builder.append(fill)
        }
        // A longer fill can overshoot before the cut: "abc" with "xyz" grows to 18 characters and
        // returns "abcxyzxyzxyzxyzx".
        return builder.substring(0, minOf(builder.length, KEY_LENGTH))
    }
}
