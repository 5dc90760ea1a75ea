/*
 * Application-wide lifecycle callbacks that keep one shared floating MagnetView attached to the
 * current activity. Starting an activity attaches the view to that activity's content frame, and
 * stopping it detaches the view through FloatWindowHolder; classes in ignoredActivityClasses are
 * skipped. onActivityPaused records the paused activity weakly, so that onActivityResumed can
 * reattach the view after the recharge, payment or evaluation activity was the last one paused.
 */
package app.magnet

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationActivity
import com.pelrito.meet.biz.recharge.mvp.RechargeDialogActivity
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity
import java.lang.ref.WeakReference

object MagnetLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    // 不需要FloatWindow的activity
    @JvmField
    val ignoredActivityClasses = ArrayList<Class<*>>()

    // 上一个Pause的Activity
    @JvmField
    var lastPausedActivity: WeakReference<Activity?>? = null

    // 自动吸附配置
    @JvmField
    var magnetAdsorb = true

    // MagnetView的样式
    @JvmField
    var magnetStyle = 0

    // 定义FloatWindow的LayoutParams
    @JvmField
    var magnetLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        // Anchors the view at the bottom-start corner with a 500 px bottom margin.
        magnetLayoutParams.gravity = Gravity.START or Gravity.BOTTOM
        magnetLayoutParams.setMargins(
            0,
            magnetLayoutParams.topMargin,
            magnetLayoutParams.rightMargin,
            500
        )
    }

    override fun onActivityStarted(activity: Activity) {
        // Matching uses the exact class, so subclasses of an ignored activity are not skipped.
        if (ignoredActivityClasses.contains(activity.javaClass)) {
            return
        }
        attachMagnetView(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (ignoredActivityClasses.contains(activity.javaClass)) {
            return
        }
        FloatWindowHolder.getInstance().detach(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Reattaches only when the last paused activity is still reachable and the resumed one is
        // not ignored.
        if (lastPausedActivity != null && lastPausedActivity!!.get() != null && !ignoredActivityClasses.contains(activity.javaClass)) {
            val lastPaused = lastPausedActivity!!.get()
            // 从这些弹窗类Activity返回时，重新挂载到当前Resumed的Activity
            if(lastPaused is RechargeDialogActivity || lastPaused is TPPDialogActivity || lastPaused is EvaluationActivity){
                attachMagnetView(activity)
            }
        }

        if (ignoredActivityClasses.contains(activity.javaClass)) {
            return
        }

    }

    override fun onActivityPaused(activity: Activity) {
        // Held weakly so that a finished activity can still be garbage-collected.
        lastPausedActivity = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    @JvmStatic
    fun attachMagnetView(activity: Activity?) {
        // Created once, using the first attaching activity's context and the magnetStyle current
        // at that moment.
        if (FloatWindowHolder.getInstance().magnetView == null) {
            FloatWindowHolder.getInstance().magnetView = MagnetView(activity, magnetStyle)
        }

        val holder = FloatWindowHolder.getInstance()
        // Reapplied on each attach, so changes to magnetLayoutParams take effect on the next
        // attach.
        holder.magnetView?.layoutParams = magnetLayoutParams
        var mRoot: ViewGroup? = null
        if (activity != null) {
            try {
                // 获取内容视图
                mRoot = activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val magnetView: FloatWindowConfig? = holder.magnetView
        if (mRoot != null && magnetView != null) {
            // Re-attaching to the same root does nothing. Otherwise the view leaves its old parent
            // first, because addView throws for a view that already has a parent.
            if (magnetView.parent !== mRoot) {
                // 从父View中移除
                if (holder.magnetView?.parent != null) {
                    (holder.magnetView?.parent as ViewGroup).removeView(
                        holder.magnetView
                    )
                }
                holder.mRoot = WeakReference(mRoot)
                mRoot.addView(holder.magnetView)
            }
        } else {
            // With no root, the holder keeps a reference to null and the view stays where it was.
            holder.mRoot = WeakReference(mRoot)
        }
        if (magnetView != null) {
            magnetView.adsorb = magnetAdsorb
        }
        // MagnetView回调
        magnetView?.setMagnetViewListener(object : MagnetViewListener2 {
            override fun onClick(magnetView: FloatWindowConfig) {
            }
        })
    }

}
