/*
 * Base class for the call screen's panels: it holds the activity and the call view model, and
 * initView, onPause and onResume are empty hooks for subclasses.
 */
package app.gift.call

import androidx.appcompat.app.AppCompatActivity
import app.dorridex.DorriDexViewModel
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity

open class DorriDexPanel(
    activity: DorriDexActivity,
    callVM: DorriDexViewModel,
) {
    val activity: AppCompatActivity = activity

    val callViewModel: DorriDexViewModel = callVM

    open fun initView() {

    }

    open fun onPause() {

    }

    open fun onResume() {

    }
}
