/*
 * Holds the pendant's ReachInfo in liveData and the disposables for its requests.
 * PendantLifecycleObserver is registered together with an observer that clears those disposables
 * on ON_DESTROY.
 */
package reach

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.pelrito.meet.biz.live.ReachInfo
import com.pelrito.meet.biz.live.reach.PendantLifecycleObserver

import org.jetbrains.annotations.NotNull

class ReachPendantController(
    @NotNull lifecycleOwner: FragmentActivity
) {

    @JvmField @NotNull val scene = "enter_live"
    @JvmField @NotNull val lifecycleOwner: LifecycleOwner = lifecycleOwner
    /**
     * ReachResponseCallback writes the first item of a successful response here.
     */
    @JvmField @NotNull val liveData = MutableLiveData<ReachInfo>()
    @JvmField @NotNull val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // The pendant is fetched again on every resume and its requests end with the owner.
        lifecycleOwner.lifecycle.addObserver(PendantLifecycleObserver(this))
        // A second observer is used so that disposal on destroy does not depend on
        // PendantLifecycleObserver.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                disposables.clear()
            }
        })
    }
}
