/*
 * The three names are equal compile-time constants, so it makes no difference which one a caller
 * reads.
 */
package constants

/**
 * The empty text a string-table lookup starts from when neither table has the key (the lookups
 * read it under these names and then try the fallback table).
 */
object StringConstants {
    const val DEFAULT = ""
    const val DEFAULT_TEXT = ""
    const val value = ""
}
