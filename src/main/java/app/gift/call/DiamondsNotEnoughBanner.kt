/*
 * Shows a not-enough-diamonds banner during a call and runs a per-second countdown while it is up.
 * initView registers LiveCallObserver with kind 0 on the RTC helper's timeout LiveData, scoped to
 * the activity. show inflates the banner into root once and reuses it afterwards. Every call to
 * show restarts an RxJava interval that is delivered on the main thread to CallCountdownObserver.
 * onPause disposes countdownDisposable and removes any pending dismissTask from handler.
 */
package app.gift.call

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.dorridex.CallRtcHelper
import app.dorridex.DorriDexViewModel
import app.image.visibleOrGone
import app.imageload.createRoundedDrawable
import app.imageload.loadDrawable
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity

class DiamondsNotEnoughBanner(
    activity: DorriDexActivity,
    callVM: DorriDexViewModel,
    private val root: ViewGroup,
) : DorriDexPanel(activity, callVM) {
    override fun initView() {
        CallRtcHelper.timeoutLiveData.observeInActivity(activity, LiveCallObserver(this, 0))
    }

    /**
     * Time-left label from the inflated banner, null until the first show.
     */
    var leftTimeTip: TextView? = null
    /**
     * Null until the first show, then the reused banner; its being non-null is what stops show
     * from inflating again.
     */
    var bannerView: View? = null
    /**
     * Disposed before each new countdown starts and again in onPause.
     */
    var countdownDisposable: io.reactivex.disposables.Disposable? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Hides the banner when it runs; onPause removes any pending post of it from handler.
     */
    val dismissTask = Runnable { bannerView?.visibility = View.GONE }

    val timeoutSeconds = 60L

    // 显示余额不足提示；已显示时重新显示并重新开始倒计时
    fun show(endTime: Long) {
        // A second show makes the existing banner visible again at its resting place; the slide-in
        // animation and view setup run only on first inflation.
        if (bannerView != null) {
            bannerView?.translationY = 0f
            bannerView?.visibleOrGone = true
        } else {
            // inflate with a non-null root attaches the layout and returns root itself, so view is
            // root, and the visibility changes made on view below apply to root.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.metulive_view_gift_call_diamonds_not_enough, root)

            leftTimeTip = view.findViewById(R.id.left_time_tip)

            val coinRecharge = view.findViewById<TextView>(R.id.recharge)

            // Recharge slides the banner up by the 78dp dimension over 300 ms and hides it only if
            // it is visible, and in either case opens the recharge panel through addDustbinPanel.
            coinRecharge.setOnClickListener {
                if (view.visibility == View.VISIBLE) {
                    view.animate()
                        .translationY(-activity.resources.getDimension(R.dimen.dimen_hSbIpa_78dp))
                        .setDuration(300)
                        .withEndAction {
                            view.visibility = View.GONE
                        }
                        .start()
                }
                activity.addDustbinPanel(activity, callViewModel)
            }


            view.findViewById<TextView>(R.id.coin_not_enough).text = StringResources.getString("diamonds_not_enough")
            coinRecharge.text = StringResources.getString("recharge")

            // Close hides the banner at once, without the slide-out.
            view.findViewById<AppCompatImageView>(R.id.coin_close).apply {
                background = "_close_chat.png".loadDrawable()
                setOnClickListener {
                    view.visibility = View.GONE
                }
            }

            coinRecharge.background = activity.createRoundedDrawable(activity.getColor(R.color.color_primary), 17)

            view.findViewById<View>(R.id.panel)
                .background = activity.createRoundedDrawable(Color.parseColor("#F7F5F9"), 10)

            // The banner starts one 78dp offset above its place and slides down to 0; recharge's
            // slide-out leaves it at that offset, which is why the reuse branch resets
            // translationY.
            view.translationY =
                -activity.resources.getDimension(R.dimen.dimen_hSbIpa_78dp)
            view.animate()
                .translationY(0f)
                .setDuration(300)
                .start()

            leftTimeTip?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.coin_icon).setImageResource(R.drawable.ic_live_diamonds)

            bannerView = view
        }
        
        // 开始倒计时
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }

        // interval(0, 1 s) emits 0, 1, 2… starting immediately and take(endTime) stops after
        // endTime values: endTime 5 gives ticks 0–4 over about four seconds and then completes,
        // and endTime 0 completes at once.
        io.reactivex.Observable.interval(0, 1L, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            // 最多计时 endTime 次
            .take(endTime)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CallCountdownObserver(this, endTime))

    }

    override fun onPause() {
        countdownDisposable?.dispose()
        handler.removeCallbacks(dismissTask)
    }
}
