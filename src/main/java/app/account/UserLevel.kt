/*
 * Reads the level afresh on each access from AccountManager's current user.
 */
package app.account

/** The signed-in user's level; 0 while no user is signed in. */
object UserLevel {
    val level: Int
        get() = AccountManager.INSTANCE.userInfo?.level ?: 0
}
