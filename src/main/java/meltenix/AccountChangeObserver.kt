/*
 * Each account change casts the value to DiamondAccount, then fetches type "3" reach info into a
 * ReachInfoCallback for this controller.
 */
package meltenix

import androidx.lifecycle.Observer
import app.live.LiveApi
import com.pelrito.meet.biz.live.DiamondAccount

class AccountChangeObserver(private val controller: PendantController) : Observer<Any> {
    override fun onChanged(o: Any) {
        o as DiamondAccount
        controller.let {
            LiveApi.fetchByType(null, "3", ReachInfoCallback(it))
        }
    }
}
