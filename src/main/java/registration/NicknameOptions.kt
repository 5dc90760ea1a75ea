/*
 * A fixed list of fallback nicknames, exposed as a Java static field.
 */
package registration

/**
 * Nicknames offered when the user gives none.
 */
object NicknameOptions {
    @JvmField
    val nicknameOptions = listOf("Sunny", "Lucky", "Happy", "Smile", "Star", "Joy")
}
