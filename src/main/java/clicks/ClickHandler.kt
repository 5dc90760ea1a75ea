package clicks

import android.os.Bundle
import android.view.View
import app.account.AccountManager
import router.Router
import usercenter.UserCenterLayout

/**
 * Clicks of the user centre; [kind] 2 (the weekly contribution row) opens the signed-in user's
 * guardians page.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            target as UserCenterLayout
            val bundle = Bundle()
            bundle.putString("user_id", AccountManager.getUserId() ?: "")
            Router.build("/user/guardians").with(bundle).navigation()
        }
    }
}
