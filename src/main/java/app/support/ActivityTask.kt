/*
 * Runs one of two deferred actions on a target chosen by type: type 0 recreates an Activity, and
 * any other type opens the recharge flow from a promotion view. For type 0 on API 28 and up it
 * calls recreate() directly. Below that it tries a relaunch through reflected members held by
 * ActivityRecreateHelper, registering a lifecycle callback and posting runnables to its main
 * handler around the attempt. A relaunch that never sets handled ends in a plain recreate().
 */
package app.support

import android.app.Activity
import android.os.Build
import android.view.KeyEvent
import app.live.recharge.RechargeGoodsManager
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView

/**
 * target must be an Activity when type is 0 and a HomeDiamondsPromotionView otherwise; the casts
 * in run() throw ClassCastException on a mismatch.
 */
class ActivityTask(val target: KeyEvent.Callback, val type: Int) : Runnable {

    override fun run() {
        when(type){
            0 -> {
                target.run {
                    val activity = this as Activity
                    // A finishing activity is left alone, and no recreate happens at all.
                    if (activity.isFinishing) return@run
                    val api = Build.VERSION.SDK_INT
                    var handled = false
                    if (api >= Build.VERSION_CODES.P) {
                        // Android 9+ official API
                        activity.recreate()
                        return@run
                    }
                    // Older API levels relaunch through reflection, falling back to recreate()
                    val canRelaunch = !((api == Build.VERSION_CODES.O || api == Build.VERSION_CODES.O_MR1)
                            && ActivityRecreateHelper.recreateMethod == null)
                    // On API 26 and 27 the relaunch needs recreateMethod, so API 27 with it null
                    // gives canRelaunch false and goes straight to recreate(). Other older levels
                    // only need handleClass or fallbackField to be set.
                    if (canRelaunch && (ActivityRecreateHelper.handleClass != null || ActivityRecreateHelper.fallbackField != null)) {
                        try {
                            run relaunch@{
                                // A null token or client record leaves the relaunch block with
                                // handled still false, so recreate() below runs. A null field
                                // reference throws, the catch swallows it, and recreate() runs the
                                // same way.
                                val token = ActivityRecreateHelper.tokenField!!.get(activity) ?: return@relaunch
                                val clientRecord = ActivityRecreateHelper.clientRecordField!!.get(activity) ?: return@relaunch
                                val ic = activity.application
                                ActivityRecreateHelper.InstanceHolder(activity)
                                    .also { callback ->
                                        ic.registerActivityLifecycleCallbacks(callback)
                                        ActivityRecreateHelper.mainHandler.post(PostedCallbackRunnable(callback, token))
                                        try {
                                            if (api == Build.VERSION_CODES.O || api == Build.VERSION_CODES.O_MR1) {
                                                // On API 26 and 27 the reflected method is invoked
                                                // on the client record with the token and fixed
                                                // arguments. On other older levels recreate() is
                                                // called while the callback stays registered.
                                                ActivityRecreateHelper.recreateMethod!!.invoke(
                                                    clientRecord, token, null, null, 0,
                                                    false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Being in finally, this runnable is queued whether or
                                            // not the relaunch call throws.
                                            ActivityRecreateHelper.mainHandler.post(ConnectingEventListener(ic, callback))
                                        }
                                        handled = true
                                    }
                            }
                        } catch (e: Throwable) {
                            // fallback
                        }
                    }
                    if (!handled) {
                        activity.recreate()
                    }
                }
            }
            else -> {
                val frag = target as HomeDiamondsPromotionView

                // Loading is flagged true before navigation to recharge starts with the source
                // "auto_room".
                RechargeGoodsManager.loadingSubject.accept(true)

                frag.navigateToRecharge("auto_room")
            }
        }

    }


}
