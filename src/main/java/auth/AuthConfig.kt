/*
 * A single mutable field, shared by the whole process, that holds the code.
 */
package auth

/** The sign-in authorisation code; App clears it at start. */
object AuthConfig {
    var authCode: String = ""
}
