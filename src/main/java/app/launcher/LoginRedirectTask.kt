/*
 * Sends the launch screen to LoginActivity once the controller is ready. Until then it re-posts a
 * ShowEffectLogTask, which calls openHomeOrLogin, one second later on the main thread.
 */
package app.launcher

import android.content.Intent
import app.common.ToastHelper
import com.pelrito.meet.App
import com.pelrito.meet.biz.login.LoginActivity
import app.account.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import strings.StringResources
import java.util.concurrent.TimeUnit

class LoginRedirectTask(
    val controller: LaunchController
) : Runnable {

    override fun run() {
        val controller = controller
        // ready is set by UnzipResultCallback when unzipping succeeds; until then each run waits
        // another second.
        if (!controller.ready) {
            AndroidSchedulers.mainThread().scheduleDirect(ShowEffectLogTask(controller, 0), 1L, TimeUnit.SECONDS)
            return
        }

        // Missing account info only shows a toast; navigation to login happens anyway.
        if (AccountManager.getAccountInfo() == null) {
            ToastHelper.show(
                App.instance!!,
                1,
                StringResources.getString("unable_to_connect_server")
            )
        }

        controller.mActivity.apply {
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            // Finishing after the fade keeps the launch screen out of the back stack.
            finish()
        }
    }
}
