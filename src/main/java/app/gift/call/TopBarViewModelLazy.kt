/*
 * Supplies the gift call's view model as a function, so a lazy delegate can fetch it on first use.
 */
package app.gift.call

import androidx.lifecycle.ViewModelProvider
import app.dorridex.DorriDexViewModel
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity

/** The gift call screen's view model, the same one its activity and panels share. */
class TopBarViewModelLazy(private val activity: DorriDexActivity) : () -> DorriDexViewModel {
    /**
     * ViewModelProvider returns the instance already stored for this activity, so every call
     * yields the same object.
     */
    override fun invoke(): DorriDexViewModel = ViewModelProvider(activity).get(DorriDexViewModel::class.java)
}
