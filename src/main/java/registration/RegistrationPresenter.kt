/*
 * Ties RegistrationView to the rest of the flow. selectedAvatarPath chooses which avatar is sent,
 * navigateToHome opens the home screen, and showMessage toasts messages from the network
 * callbacks, skipping null ones.
 */
package registration

import android.content.Intent
import android.text.TextUtils
import app.account.AccountManager
import app.common.ToastHelper
import app.base.BaseView
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.registration.RegistrationActivity

class RegistrationPresenter(val activity:RegistrationActivity, val view: RegistrationView): BaseView {
    companion object{
        fun showMessage(presenter:RegistrationPresenter,message:String?){
            message?.let { ToastHelper.show(it) }
        }
    }
     /**
      * An uploaded URL takes priority. Otherwise the path of the first selected avatar in the
      * adapter's current list is returned, and "" if none is selected. For example, with no upload
      * and the second female avatar tapped, the result is that avatar's path.
      */
     val selectedAvatarPath: String?
        get() {
        if (!TextUtils.isEmpty(view.uploadedAvatarUrl)) {
            return view.uploadedAvatarUrl
        } else {
            view.mAdapter.avatars!!.forEach {
                if (it.selected) {
                    return it.path
                }
            }
        }
        return ""
    }

    fun navigateToHome(){
        // Skipped once the activity is finishing or destroyed, so a late reply cannot start the
        // home screen from a dead activity.
        if (!activity.isFinishing&&!activity.isDestroyed){
            val intent= Intent(activity, HomeActivity::class.java)
            // The extra is true only when the account info reports a first registration; missing
            // account info gives false.
            intent.putExtra("need_show_first_launch",AccountManager.accountInfo?.isFirstRegister==true)
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
