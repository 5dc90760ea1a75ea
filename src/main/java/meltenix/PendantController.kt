/*
 * Enables the promotion helper for an activity and keeps its promotion list current by refetching
 * on each diamond account LiveData change. Its own disposables are cleared on destroy.
 */
package meltenix

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import disposables.DisposableContainer
import app.live.recharge.DiamondAccountRepository

class PendantController(private val lifecycleOwner: FragmentActivity, val promotionHelper: MelteNixHelper) {

    private val disposables = DisposableContainer()
    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables.clear()
            }
        })

        // reload the promotions whenever the diamond account changes
        DiamondAccountRepository.diamondAccount.observe(lifecycleOwner, AccountChangeObserver(this))
        // Enabling before refresh matters; with the list still empty, this refresh hides the view
        // until data arrives.
        promotionHelper.enabled = true
        promotionHelper.refresh()
    }

}
