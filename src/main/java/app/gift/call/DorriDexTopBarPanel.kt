/*
 * Builds the call screen's top bar. The broadcaster info is placed below the status bar, and the
 * rank button's text is built from spans: an icon followed by the ranking. Click handlers go on
 * the close, charm, camera switch, more and ask-gift card controls. Most views and runnables are
 * lazily created helpers that receive this panel. initView posts the ask-gift runnable on the main
 * handler after 10 seconds, observes the room's live data, and subscribes to ask-gift and
 * gift-message events tied to the activity's lifecycle. onPause removes both runnables from the
 * handler.
 */
package app.gift.call

import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lorsavio.meet.R
import app.account.ClickHandler
import app.cache.ScaledDrawableSpan
import app.cache.ShadowTextSpan
import app.live.recharge.ViewClickHandler
import app.common.dpToPx
import app.friends.LiveClickListener
import ui.click.ClickDispatcher as CloseAskGiftClickListener
import app.dorridex.DorriDexManager
import app.dorridex.DorriDexViewModel
import app.home.handlers.ActionClickListener
import app.live.LiveRoomEvents
import androidx.core.content.ContextCompat
import wallet.WalletClickListener
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import com.pelrito.meet.biz.live.widget.UserInfoWidget
import com.pelrito.meet.widget.DrawableUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class DorriDexTopBarPanel(
    activity: DorriDexActivity,
    callVM: DorriDexViewModel,
    root: ViewGroup,
    hangupCall: () -> Unit,

    ) : DorriDexPanel(activity, callVM) {

    @JvmField val rootView: ViewGroup = root

    val hangupAction: () -> Unit = hangupCall

    val viewModel by lazy {
        TopBarViewModelLazy(activity).invoke()
    }

    /**
     * Each of these lazies hands this panel to its factory and is built on the first .value;
     * initView only touches charmButton and sendAskGiftButton.
     */
    val charmButton = lazy {
        CharmButtonLazy(this@DorriDexTopBarPanel).invoke()
    }

    val groupAskGift = lazy {
        AskGiftGroupLazy(this@DorriDexTopBarPanel).invoke()
    }

    val giftIconView = lazy {
        GiftIconViewLazy(this@DorriDexTopBarPanel).invoke()
    }

    val askGiftContent = lazy {
        AskGiftContentLazy(this@DorriDexTopBarPanel).invoke()
    }

    private val sendAskGiftButton = lazy {
        SendAskGiftButtonLazy(this@DorriDexTopBarPanel).invoke()
    }

    private val highlightColor = lazy {
        HighlightColorLazy.INSTANCE.invoke()
    }

    private val mainHandler = lazy {
        MainHandlerLazy.INSTANCE.invoke()
    }

    private val askGiftRunnable = lazy {
        AskGiftRunnableLazy(callViewModel, this@DorriDexTopBarPanel).invoke()
    }

    private val timeoutRunnableLazy = lazy {
        ShowAskGiftRunnableLazy(callViewModel, this@DorriDexTopBarPanel).invoke()
    }

    override fun initView() {
        // Without a current item initView returns at once, so no listeners, handler post or event
        // subscriptions are set up.
        val currentItem =
            DorriDexManager.currentItem ?: return
        currentItem.broadcasterInfo?.let { broadcasterInfo ->
            rootView.findViewById<UserInfoWidget>(R.id.userinfo).run {
                // The cast throws unless the params are margin params; the status bar height is
                // added to the layout's margin, e.g. 16px + 24px = 40px.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val topMargin = layoutParams.topMargin
                val statusBarHeightId =
                    activity.resources.getIdentifier(
                        "status_bar_height", "dimen", "android"
                    )
                val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)
                layoutParams.topMargin = statusBarHeight + topMargin
                setLayoutParams(layoutParams)
                style = 0
                userInfo = broadcasterInfo
            }

            rootView.findViewById<View>(R.id.iv_close_live)
                .setOnClickListener(ViewClickHandler(this, 2))
        }

        val rankButton = rootView.findViewById<AppCompatTextView>(R.id.rank_btn)
        val s1 = SpannableStringBuilder()
        val start1 = s1.length
        // The one-character placeholder occupies range [0, 1), which the ScaledDrawableSpan covers
        // with the rank drawable.
        s1.append("r")
        val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_live_room_top_rank)
        val spanStart = s1.length
        s1.setSpan(
            ScaledDrawableSpan(drawable, 1f, 0, 12),
            start1, spanStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        s1.append("Rank")
        currentItem.broadcasterRanking?.let { ranking ->
            val start = s1.length
            // A ranking of -1 shows " No.99+" and any other value shows itself, e.g. 7 gives "
            // No.7"; the leading space falls inside the bold, colored and shadowed range.
            s1.append(" No.${if (ranking == -1) "99+" else ranking}")
            s1.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s1.setSpan(ForegroundColorSpan(0xFFFFCA28.toInt()), start, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s1.setSpan(ShadowTextSpan(), start, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        rankButton.text = s1
        rankButton.setOnClickListener(ClickHandler(this, 2))
        charmButton.value.setOnClickListener(LiveClickListener(this, 1))

        // initView is the only place in this class that posts this runnable, so once onPause
        // removes it, the runnable is not posted again from here.
        getHandler().postDelayed(askGiftRunnable.value, 10000L)
        // The activity is the lifecycle owner, so LiveData delivers updates only while it is
        // started and drops the observer when it is destroyed.
        callViewModel.roomLiveData.observe(
            activity,
            CallCreditObserver(this)
        )

        // switch camera
        rootView.findViewById<View>(R.id.btn_switch_camera).setOnClickListener(
            WalletClickListener(this, 3))

        // more
        rootView.findViewById<View>(R.id.iv_more).setOnClickListener(
            ClickDispatcher(0, currentItem.broadcasterInfo, this)
        )
        // 关闭卡片
        rootView.findViewById<View>(R.id.btn_close_ask_gift).setOnClickListener(
            CloseAskGiftClickListener(this, 2)
        )
        // Eight radius values, an x and a y for each corner, all 50dp, give the white button
        // background rounded corners.
        val radius = 50.dpToPx()
        val radii = FloatArray(8)
        radii.fill(radius)
        sendAskGiftButton.value.background =
            DrawableUtils.createRoundRectDrawable(0xFFFFFFFF.toInt(), radii)
        sendAskGiftButton.value.setOnClickListener(ActionClickListener(this, 3))

        // Both event streams switch to the main thread before their handlers run and are disposed
        // by AutoDispose according to the activity's lifecycle.
        AskGiftEventHandler(this, 1).let { nextConsumer ->
            LiveRoomEvents.askGiftEvent
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(nextConsumer)
        }
        LiveRoomEvents.giftMessageEvent
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(RoomGiftEventHandler(this, 2))
    }



    override fun onPause() {
        // Reading .value here builds the handler and runnables if they do not exist yet, e.g. when
        // initView returned early.
        mainHandler.value.removeCallbacks(askGiftRunnable.value)
        mainHandler.value.removeCallbacks(getTimeoutRunnable())
    }

    fun getTimeoutRunnable(): Runnable {
        return timeoutRunnableLazy.value
    }

    fun getHandler(): Handler {
        return mainHandler.value
    }


}
