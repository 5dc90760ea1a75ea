/*
 * One callback object serves each check, and onResult acts only when the check fails.
 */
package login

import android.app.Activity
import android.content.Intent
import com.pelrito.meet.biz.login.LoginActivity

/**
 * Answer of an account check made by [activity]: without a usable account the user goes to the
 * login page and [activity] closes. [source] tells which page asked (1: home).
 */
class AuthResultCallback(val activity: Activity, val source: Int) {
    fun onResult(authenticated: Boolean) {
        // Skipping a finishing activity stops a second login page from opening when the result
        // arrives after the screen is already closing.
        if (!authenticated && !activity.isFinishing) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }
}
