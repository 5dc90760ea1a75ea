/*
 * Shows queued ReachInfo items one at a time. showNext() checks four gates in turn: enabled, no
 * undismissed current item, the owner at least RESUMED, and two seconds since the last dismiss in
 * the same activity. It then takes the head of queue and posts it to infoLiveData, and
 * ReachInfoObserver turns it into a dialog or a recharge flow. onDismissed() frees the slot and
 * retries after two seconds. Delayed retries and running subscriptions end when the owner is
 * destroyed.
 */
package reach

import android.app.Dialog
import android.os.SystemClock

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import app.live.LiveApi


import com.pelrito.meet.biz.live.ReachInfo
import com.pelrito.meet.biz.live.reach.VisibleToUserFragmentLifecycleOwner

import app.common.LogBuffer

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.jetbrains.annotations.NotNull

class ReachDialogController(
    @NotNull lifecycleOwner: VisibleToUserFragmentLifecycleOwner,
    @NotNull activity: FragmentActivity
) {
    /**
     * These maps live in the companion, so every controller in the process shares them, and
     * lastDismissTimes is keyed by activity.
     */
    companion object {
        @JvmField val shownKeys = HashMap<Any, Any>();

        @JvmField
        val lastDismissTimes = HashMap<ComponentActivity, Long>()
    }

    @JvmField @NotNull val scene = "im_list"
    @JvmField @NotNull val lifecycleOwner: LifecycleOwner = lifecycleOwner
    @JvmField @NotNull val activity: ComponentActivity = activity
    @JvmField @NotNull val dialogFactory: ReachDialogFactory = DefaultReachDialogFactory(activity)
    @JvmField var dialog : Dialog? = null
    @JvmField var enabled = true
    @JvmField @NotNull val disposables = io.reactivex.disposables.CompositeDisposable()
    @JvmField @NotNull val delayedTasks = io.reactivex.disposables.CompositeDisposable()

    @JvmField @NotNull val infoLiveData = MutableLiveData<ReachInfo>()
    @JvmField var currentInfo : ReachInfo? = null

    @JvmField @NotNull val queue = ArrayList<ReachInfo>()

    fun showNext() {
        if (!enabled) {
            return
        }

        val info = currentInfo
        // An item already handed to the observer and not yet dismissed blocks the next one.
        if (info != null && infoLiveData.hasObservers()) {
            return
        }

        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        // keep at least two seconds between a dismiss and the next dialog
        val lastDismissTime = lastDismissTimes[activity] ?: -2000L;
        val currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastDismissTime < 2000L) {
            scheduleShow(lastDismissTime + 2000L - currentTime)
            return
        }

        // When the queue is empty, nothing changes and nothing is rescheduled here.
        val reachInfo = queue.removeFirstOrNull() ?: return
        currentInfo = reachInfo

        // LiveData.setValue must run on the main thread, and scheduleShow() posts its retries
        // there.
        infoLiveData.value = reachInfo
    }

    fun reportShow(it: ReachInfo) {
        LogBuffer.Default.log("reach_${scene}", "onShow at ${SystemClock.elapsedRealtime()}")
        ReachShowReporter.report(it.configId)
    }

    fun onDismissed() {
        val dismissTime = SystemClock.elapsedRealtime();

        LogBuffer.Default.log("reach_${scene}", "onDismiss at $dismissTime")

        if (lastDismissTimes.containsKey(activity)) {
            lastDismissTimes[activity] = dismissTime
        }

        currentInfo = null
        // A retry is always scheduled, even when the queue is empty; in that case showNext()
        // simply returns.
        scheduleShow(2000L)
    }

    /**
     * The task is added to delayedTasks so that ON_DESTROY cancels any retry still pending.
     */
    fun scheduleShow(delayMillis: Long) {
        val handler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect({
            showNext()
        }, delayMillis, TimeUnit.MILLISECONDS)
        delayedTasks.add(handler)
    }

    /**
     * Builds the dialog for one ReachInfo; this controller always uses DefaultReachDialogFactory.
     */
    fun interface ReachDialogFactory {
        @NotNull fun create(@NotNull info: ReachInfo) : ReachDialog
    }

    class DefaultReachDialogFactory(
        @NotNull context: FragmentActivity
    ) : ReachDialogFactory {

        @JvmField @NotNull val context: ComponentActivity = context

        @NotNull override fun create(@NotNull info: ReachInfo): ReachDialog {
            return ReachDialog(context, info)
        }
    }

    init {
        // Showing stays disabled until the owner's ON_RESUME sets enabled back to true.
        val firstInit = this.enabled
        this.enabled = false;
        if (firstInit) {
            scheduleShow(0L)
        }

        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Each resume re-enables showing and tries the queue at once.
                enabled = true
                showNext()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                disposables.clear()
                delayedTasks.clear()
            }
        })
        // The observer is bound to the lifecycle owner, so values reach it only while that owner
        // is at least started.
        infoLiveData.observe(lifecycleOwner, ReachInfoObserver(this))
    }
}
