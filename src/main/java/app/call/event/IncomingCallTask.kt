/*
 * Handles one incoming video call on run, choosing between two paths by the controller's
 * isFloatShowing flag. When the float is already showing, it either re-shows the float for an
 * active call, or hands the call to the controller, starts its 30 second timeout and emits an
 * event. Otherwise it builds the incoming-call float on the top Activity. It configures the magnet
 * layout before attaching, fills the caller's price, avatar, gender, age and country, and starts
 * the holder's 30 second timeout. It then wires the hang-up, pick-up, click and touch listeners to
 * the shared singleton holder and logs a notification event.
 */
package app.call.event

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.im.inapp.InAppPopupManager
import com.pelrito.meet.biz.liv.calling.CallingActivity
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import app.avatar.OssImageUrl
import app.welroro.WelroRoHolder
import app.welroro.FloatTouchListener
import app.welroro.HangupClickListener
import app.welroro.OnCallClickListener
import app.welroro.PickupClickListener
import app.call.state.WelroRoController
import app.call.state.OnCallState
import app.call.state.TransitionState
import app.common.LogBuffer
import app.download.RankingConfig
import app.dorridex.DorriDexManager
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.magnet.FloatWindowHolder
import app.magnet.MagnetLifecycleCallbacks
import app.strings.StringsLoader
import constants.StringConstants
import callrecord.CallNotifier

class IncomingCallTask(
    @JvmField val videoCall: VideoCall?,
    @JvmField val fromBackground: Boolean
) : Runnable {

    override fun run() {
        // Tracking happens before the null check, so a null call is still passed to the notifier.
        CallNotifier.instance.track(videoCall)
        if (videoCall == null) return
        val fromUserId = videoCall.fromUserId

        if (WelroRoController.isFloatShowing) {
            if (!TextUtils.equals(fromUserId, null)) {
                RankingConfig.defaultCount
            }
            // With a call already active, the float is shown again and the new call is not stored.
            if (DorriDexManager.isCallActive()) {
                WelroRoController.showFloat(true, true)
            } else {
                // The starting flag and the 30000 ms (30 s) timeout are set before the call is
                // handed to the controller's manager.
                WelroRoController.isStarting = true
                WelroRoController.mainHandler.postDelayed(
                    WelroRoController.manager.timeoutRunnable,
                    30000L
                )
                TransitionState.InstanceHolder.instance.finish(OnCallState.InstanceHolder.instance)
                WelroRoController.currentCall = videoCall
                val onWelroRoHolder = WelroRoController.manager
                onWelroRoHolder.call = videoCall
                onWelroRoHolder.bgCall = fromBackground
                // Emits an event carrying code 1 and this call to whatever observes the
                // controller's relay.
                WelroRoController.eventRelay.accept(
                    WelroRoController.WelroRoEvent(
                        1,
                        videoCall
                    )
                )
                CallNotifier.instance.track(videoCall)
            }
        } else {
            // Both paths write the call into a singleton holder, so a later call replaces the
            // fields set by an earlier one.
            val welroRoHolder = WelroRoHolder.InstanceHolder.instance

            LogBuffer.Holder.instance.logInfo("log2_OnWelroRoHolder", "显示被呼叫弹窗")

            CallNotifier.instance.track(videoCall)

            // 设置当前来电
            welroRoHolder.call = videoCall
            welroRoHolder.bgCall = fromBackground
            // 结束事件消费者
            TransitionState.InstanceHolder.instance.finish(OnCallState.InstanceHolder.instance)
            // 获取栈顶Activity
            val topActivity = App.ActivityStack.currentActivity
            // Without a top Activity there is nothing to attach the float to, so the call is hung
            // up before any view or timeout is set up.
            if (topActivity == null) {
                // 栈顶Activity为空，主动挂断
                welroRoHolder.hangUp()
                return
            }
            // 不显示悬浮窗的页面
            val filterActivities = ArrayList<Class<*>>()
            filterActivities.add(VideoChatActivity::class.java)
            filterActivities.add(OnCallActivity::class.java)
            filterActivities.add(CallingActivity::class.java)
            filterActivities.add(HtmlWebViewActivity::class.java)

            // Full width and wrapped height.
            val flParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // 初始化悬浮球布局
            val magnetLifecycleCallbacks = MagnetLifecycleCallbacks
            // Layout params, style and adsorb flag are assigned before attachMagnetView, which
            // runs afterwards and is where they can take effect.
            magnetLifecycleCallbacks.magnetLayoutParams = flParams
            magnetLifecycleCallbacks.magnetStyle = R.layout._layout_oncall_float
            magnetLifecycleCallbacks.magnetAdsorb = false
            // 设置为非持久化
            val magnetFloatView = FloatWindowHolder.get().floatView
            if (magnetFloatView != null) {
                magnetFloatView.keepAlive = false
            }
            // 添加忽略窗口
            magnetLifecycleCallbacks.ignoredActivityClasses.addAll(filterActivities)
            // 添加磁吸悬浮窗
            magnetLifecycleCallbacks.attachMagnetView(topActivity)
            // 注册
            topActivity.application.registerActivityLifecycleCallbacks(magnetLifecycleCallbacks)

            // 关闭应用内弹窗
            try {
                // A failure while dismissing the in-app popup is only logged as a warning, and the
                // incoming-call float is still built.
                InAppPopupManager.InstanceHolder.instance.dismiss()
            } catch (e: Exception) {
                LogBuffer.Holder.instance
                    .logWarning("OnWelroRoHolder", Log.getStackTraceString(e))
            }

            // 设置标记
            welroRoHolder.floating = true
            welroRoHolder.hangingUp = false
            // 获取容器控件
            var floatView =
                FloatWindowHolder.get().floatView
            var root = floatView.findViewById(R.id.root) as View
            val ll_price = floatView.findViewById(R.id.ll_price) as View
            val icon_price = floatView.findViewById(R.id.iv_coins) as ImageView
            val text_price = floatView.findViewById(R.id.tv_price) as TextView
            val riv_avatar = floatView.findViewById(R.id.riv_avatar) as ImageView
            val tv_nickname = floatView.findViewById(R.id.nickname) as TextView
            val rl_male_female = floatView.findViewById(R.id.male_female_root) as View
            val iv_gender = floatView.findViewById(R.id.gender_icon) as ImageView
            val tv_age = floatView.findViewById(R.id.age) as TextView
            val iv_country_icon = floatView.findViewById(R.id.location_icon) as ImageView
            val tv_country_name = floatView.findViewById(R.id.location) as TextView
            // The holder's avatarView, nameView and stateView fields receive the hang-up, pick-up
            // and connecting image views. The hang-up and pick-up images are loaded into them
            // further down.
            welroRoHolder.avatarView = floatView.findViewById(R.id.btn_hangup) as ImageView
            welroRoHolder.nameView = floatView.findViewById(R.id.btn_pickup) as ImageView
            welroRoHolder.stateView = floatView.findViewById(R.id.iv_connecting) as ImageView
            // 调整顶部间距
            welroRoHolder.adjustTopMargin(topActivity)

            // 展示价格信息
            val hidePrice = StrategyManager.instance.getStrategy().isHidePrice
            // Three price cases: a free call shows green text and no coin icon, and a missing
            // unitPrice hides the row with INVISIBLE, which keeps its space. Any other call shows
            // the coin icon with orange per-unit text.
            if (!hidePrice) {
                ll_price.visibility = View.VISIBLE
                if (videoCall.isFree == true) {
                    //动态免费文案
                    icon_price.visibility = View.GONE
                    val primaryStrings = StringsLoader.strings
                    // The primary strings are tried first, and the fallback strings only when that
                    // lookup gives null or empty. If neither map has the key, the text stays
                    // empty.
                    var freeText = if (primaryStrings != null && primaryStrings.containsKey("free_call")) {
                        primaryStrings["free_call"]
                    } else {
                        ""
                    }
                    StringConstants.DEFAULT
                    if (freeText.isNullOrEmpty()) {
                        val fallbackStrings = StringsLoader.fallbackStrings
                        if (fallbackStrings != null && fallbackStrings.containsKey("free_call")) {
                            freeText = fallbackStrings["free_call"]
                        }
                    }
                    text_price.text = freeText
                    text_price.setTextColor(Color.parseColor("#32C88E"))
                } else if (videoCall.unitPrice == null) {
                    ll_price.visibility = View.INVISIBLE
                } else {
                    icon_price.visibility = View.VISIBLE
                    DrawableHelper.loadIntoView(icon_price, "_ic_coins.png")
                    val primaryStrings = StringsLoader.strings
                    var text = if (primaryStrings != null && primaryStrings.containsKey("unit_price_unit")) {
                        primaryStrings["unit_price_unit"]
                    } else {
                        ""
                    }
                    StringConstants.DEFAULT
                    if (text.isNullOrEmpty()) {
                        val fallbackStrings = StringsLoader.fallbackStrings
                        if (fallbackStrings != null && fallbackStrings.containsKey("unit_price_unit")) {
                            text = fallbackStrings["unit_price_unit"]
                        }
                    }
                    // Two placeholder forms are accepted. For example, with unitPrice 60,
                    // "<count/> / min" becomes "60 / min", and "{count} / min" gives the same
                    // result. A template with neither placeholder is shown unchanged. The !!
                    // throws only if a map held a null value for the key and the fallback had
                    // none.
                    text = if (text!!.contains("<count/>")) text.replace(
                        "<count/>",
                        videoCall.unitPrice.toString()
                    ) else text.replace("{count}", videoCall.unitPrice.toString())
                    text_price.text = text
                    text_price.setTextColor(Color.parseColor("#FF971E"))
                }
            } else {
                ll_price.visibility = View.INVISIBLE
            }

            //头像占位图
            val callerAvatar = videoCall.gender
            // Gender 1 selects the male placeholder; any other value, including null, selects the
            // female one.
            val avatarDrawable = DrawableHelper.loadDrawable(
                if (callerAvatar == 1) "_head_nor_male_360x360.png" else "_head_nor_famale_360x360.png"
            )
            //头像
            GlideRequests.withContext(App.instance!!).load(
                if (!TextUtils.isEmpty(videoCall.avatarThumbUrl)) OssImageUrl(
                    videoCall.avatarThumbUrl!!
                ) else ""
            )
                .placeholder(avatarDrawable)
                .into(riv_avatar)
            //昵称
            tv_nickname.text = videoCall.nickname
            //性别
            rl_male_female.setBackgroundResource(
                if (videoCall.gender == 1) {
                    DrawableHelper.loadIntoView(iv_gender, "_male_white.png")
                    R.drawable._male_tag_bg
                } else {
                    DrawableHelper.loadIntoView(iv_gender, "_female_white.png")
                    R.drawable._female_tag_bg
                }
            )
            //年龄
            tv_age.text = videoCall.age.toString()
            //地区
            DrawableHelper.loadIntoView(iv_country_icon, "_dizhi.png")
            tv_country_name.text = videoCall.country
            //图片
            DrawableHelper.loadIntoView(welroRoHolder.avatarView, "_call_btn_hangup.png")
            DrawableHelper.loadIntoView(welroRoHolder.nameView, "_call_btn_pickup.png")
            //启动超时
            welroRoHolder.mainHandler
                .postDelayed(welroRoHolder.timeoutRunnable, 30000L)
            //监听挂断
            val hangupView = root.findViewById(R.id.btn_hangup) as ImageView
            //监听接听
            val recpetionView = root.findViewById(R.id.btn_pickup) as ImageView
            // All four listeners share the same holder, so a click on any of them acts on the call
            // stored there.
            root.setOnClickListener(OnCallClickListener(welroRoHolder))
            hangupView.setOnClickListener(HangupClickListener(welroRoHolder))
            recpetionView.setOnClickListener(PickupClickListener(welroRoHolder))
            //设置触摸监听
            root.setOnTouchListener(FloatTouchListener(welroRoHolder))

            //事件日志
            val event = LiveLogEvent.OnCallNotification
            // This path is entered only when isFloatShowing was false, so the tag is "out_room"
            // unless the flag changed during the setup above.
            val log = CallScenesEventLog(
                if (WelroRoController.isFloatShowing) "in_room" else "out_room",
                videoCall.fromUserId, videoCall.toUserId
            )
            LiveLogServer.instance.logEvent(event, log)
        }
    }
}
