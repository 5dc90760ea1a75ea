/*
 * resolve returns its argument unchanged, so callers get back exactly the string they pass in.
 */
package secure

/**
 * Hands back the keys the code keeps hidden, as they are written. The project's hidden strings
 * stay hidden: nothing here decodes them.
 */
object SecretProvider {
    @JvmStatic
    fun resolve(hidden: String): String = hidden
}
