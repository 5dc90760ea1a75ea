/*
 * Builds the in-call video screen: the constructor inflates the layout, binds the widgets, picks
 * which buttons to show from the account type and strategy flags, attaches the local camera
 * surface and posts the remote-video setup. Taps and the keyboard send action go to the presenter,
 * which must be set through setPresenter before any of them fire. The remaining public methods are
 * driven from outside to update gifts, the country, the coin countdown and the gift-ask card.
 * countdownTimer and countdownContainer are shared by showCoinBanner, hideCountdown and
 * onDetachedFromWindow, which create, stop and cancel the countdown.
 */
package app.videochat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.ActionClickListener
import app.media.ProfileClickListener
import app.account.AccountManager
import app.account.util.CameraRedDotChecker
import app.account.util.ContentLengthResolver
import app.avatar.OssImageUrl
import app.call.event.RtcManager
import app.chat.callback.MultiClickListener
import app.chat3.MultiActionClickListener
import app.common.KeyboardWatcher
import app.common.LogBuffer
import app.gift2.GiftModel
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.gift.GiftAskModel
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.widget.CallCardFloatingView
import com.pelrito.meet.widget.DragConstraintLayout
import com.pelrito.meet.widget.TimingView
import com.youth.banner.Banner
import com.youth.banner.indicator.RoundLinesIndicator
import guardian.GuardianClickHandler
import app.imageload.ImageOptions
import strings.StringResources
import app.base.BaseView
import views.ViewFinder
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * VideoChatView view impl
 */
class VideoChatLayout(context: VideoChatActivity) : FrameLayout(context), ShownView, View.OnClickListener {
    /**
     * Its height is compared with the reported screen height in keyboardHeightListener to work out
     * how far to lift the message area.
     */
    lateinit var rootLayout: FrameLayout
    var contentLayer: FrameLayout
    var avatarView: AppCompatImageView
    var nicknameView: TextView

    lateinit var countryText: TextView

    lateinit var reportButton: AppCompatImageView
    lateinit var remoteViewContainer: FrameLayout
    lateinit var localViewContainer: FrameLayout
    lateinit var timingView: TimingView

    lateinit var msgAndGifContainer: View
    lateinit var sendButton: View
    lateinit var inputEditText: EditText
    lateinit var messageContainer: FrameLayout
    lateinit var inputBar: ConstraintLayout

    lateinit var giftButton: View
    lateinit var giftListContainer: ViewGroup
    lateinit var banner: Banner<*, *>
    lateinit var indicator: RoundLinesIndicator
    lateinit var coinsText: AppCompatTextView
    lateinit var getCoinsButton: AppCompatButton
    /**
     * Assigned only for type-two accounts or for users in the filter list, so every later use is
     * guarded by isTypeTwoAccount; touching it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var msgButton: View

    /**
     * Stays null for type-two accounts, because only the non-type-two branch of the constructor
     * looks it up.
     */
    var microphoneIcon: AppCompatImageView? = null

    lateinit var dvLayer: View
    lateinit var dvMessageText: TextView

    lateinit var giftMessageContainer: View
    lateinit var gifCountIcon: ImageView
    lateinit var gifCountText: TextView
    lateinit var floatGiftImage: ImageView
    lateinit var giftImage: ImageView
    lateinit var bannerLayer: FrameLayout
    lateinit var remoteViewForeground: View
    lateinit var addFriendIcon: ImageView

    lateinit var cameraRedDot: View
    lateinit var cameraButton: View
    lateinit var callCardView: CallCardFloatingView

    lateinit var giftAskContainer: View
    lateinit var layoutView: View
    lateinit var callFreeTypeTip: TextView
    lateinit var giftAskAvatar: AppCompatImageView
    lateinit var giftAskContent: TextView
    lateinit var giftAskGiftImage: AppCompatImageView
    lateinit var giftAskSendButton: Button

    @JvmField
    var countdownTimer: Timer? = null
    /**
     * Lateinit: a click or an IME send before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VideoChatView

    @JvmField
    var startTime: Long = 0
    @JvmField
    var lastUpdateTime: Long = 0


    companion object {
        const val NO_ACTION: Int = 0


        /**
         * 从父布局移除自己(如果已存在)
         */
        fun removeFromParent(self: SurfaceView) {
            // Detaches the surface first, because ViewGroup.addView throws IllegalStateException
            // for a child that already has a parent; the cast assumes the parent is a ViewGroup.
            if (self.parent != null) {
                (self.parent as ViewGroup).removeView(self)
            }
        }
    }


    /**
     * Null until the first showCoinBanner creates it; hideCountdown does nothing while it is null.
     */
    var countdownContainer: View? = null

    @JvmField
    var titleText: TextView? = null

    /**
     * Hides the soft keyboard when a touch on the content layer lifts.
     */
    var hideKeyboardListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                val imm = getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                        inputEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
            // Returns false so the touch is not consumed and the touched view still gets its
            // normal handling.
            return false
        }
    }
    var keyboardHeightListener: KeyboardWatcher.KeyboardListener = object : KeyboardWatcher.KeyboardListener {
        override fun onVisibilityChanged(screenHeight: Int, keyboardHeight: Int, visible: Boolean) {
            if (visible) {
                // Lifts the message area by the gap between the root height and the reported
                // screen height: with a root height of 2000 and screenHeight of 1200 it moves up
                // by 800 px.
                msgAndGifContainer.setTranslationY(-(rootLayout.getHeight() - screenHeight).toFloat())
            } else {
                msgAndGifContainer.setTranslationY(0f)
            }
            // Keeps the lifted container drawn above its siblings so the video layers do not cover
            // it.
            msgAndGifContainer.bringToFront()
        }
    }

    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Inflates into this FrameLayout; every findViewById below depends on this running first.
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout._activity_video_chat, this) as View
        rootLayout = layoutView.findViewById<FrameLayout>(R.id.root)
        contentLayer = layoutView.findViewById<FrameLayout>(R.id.content_layer)
        val localView: DragConstraintLayout =
            layoutView.findViewById<DragConstraintLayout>(R.id.local_view_dragLayer)
        // The content layer gets the touch listener so a tap on the video area dismisses the
        // keyboard.
        contentLayer.setOnTouchListener(hideKeyboardListener)
        avatarView = layoutView.findViewById(R.id.avatar)
        nicknameView = layoutView.findViewById(R.id.nickname)
        callFreeTypeTip = layoutView.findViewById(R.id.call_free_type_tip)
        countryText = layoutView.findViewById(R.id.country)
        reportButton = layoutView.findViewById(R.id.report)
        reportButton.setOnClickListener(this)
        // The close, report, message-area and add-friend taps all go to onClick below, which
        // dispatches on the view id.
        layoutView.findViewById<View>(R.id.close_button).setOnClickListener(this)
        remoteViewContainer = layoutView.findViewById<FrameLayout>(R.id.remote_view_container)
        localViewContainer = layoutView.findViewById<FrameLayout>(R.id.local_view_container)
        timingView = layoutView.findViewById<TimingView>(R.id.tv_timer)
        msgAndGifContainer = layoutView.findViewById<View>(R.id.msg_and_gif_container)
        msgAndGifContainer.setOnClickListener(this)
        sendButton = layoutView.findViewById<View>(R.id.send_button)
        // 发送按钮 点击事件
        sendButton.setOnClickListener(MultiClickListener(this, 2))
        inputEditText = layoutView.findViewById<EditText>(R.id.input)
        setupEditText(inputEditText)

        messageContainer = layoutView.findViewById<FrameLayout>(R.id.message_container)
        inputBar = layoutView.findViewById<ConstraintLayout>(R.id.input_bar)
        // inputBar has no case in onClick, so its taps reach the empty else branch and are simply
        // consumed.
        inputBar.setOnClickListener(this)
        giftButton = layoutView.findViewById<View>(R.id.gift_button)

        giftButton.setOnClickListener(MultiActionClickListener(this, 2))
        giftListContainer = layoutView.findViewById<ViewGroup>(R.id.gift_list_container)
        banner = layoutView.findViewById<Banner<*, *>>(R.id.banner)
        indicator = layoutView.findViewById<RoundLinesIndicator>(R.id.indicator)
        coinsText = layoutView.findViewById<AppCompatTextView>(R.id.tv_coins)
        getCoinsButton = layoutView.findViewById<AppCompatButton>(R.id.btn_get_coins)
        getCoinsButton.setText(StringResources.getString("store_get_coins"))
        getCoinsButton.setOnClickListener(GetCoinsClickListener(this))

        // Type-two accounts always get the message button and extra left padding on the input bar,
        // but no microphone icon.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            msgButton = layoutView.findViewById<View>(R.id.msg_button)
            msgButton.setVisibility(VISIBLE)
            msgButton.setOnClickListener(ActionClickListener(this, 1))
            inputBar.setPadding(getResources().getDimension(R.dimen.dimen_kqIEc6_10dp).toInt(), 0, 0, 0)
        } else {
            val filters =
                listOf("1283675886800994304", "1303600576940081152", "1303601175089774592", "1295279702818291712")
            // The message button is shown only when the filter list is not empty and holds the
            // user id. If accountInfo or its userInfo is null, an empty string is checked
            // instead.
            val isAvailable =
                !filters.isEmpty()
                        && filters.contains(
                    if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) (AccountManager.getUserId() ?: "") else ""
                )
            if (isAvailable) {
                msgButton = layoutView.findViewById<View>(R.id.msg_button)
                msgButton.setVisibility(VISIBLE)
                msgButton.setOnClickListener(ActionClickListener(this, 1))
            }
            // Only non-type-two accounts get the microphone toggle; it starts showing the "on"
            // icon.
            microphoneIcon = layoutView.findViewById<AppCompatImageView>(R.id.microphone_icon)
            microphoneIcon!!.setVisibility(VISIBLE)
            microphoneIcon!!.setOnClickListener(ProfileClickListener(this, 1))
            setMicPhoneEnabled(true)
        }
        dvLayer = layoutView.findViewById<View>(R.id.dv_layer)
        dvMessageText = layoutView.findViewById<TextView>(R.id.dv_msg)
        giftMessageContainer = layoutView.findViewById<View>(R.id.gift_message_container)
        gifCountIcon = layoutView.findViewById<ImageView>(R.id.img_gif_count)
        gifCountText = layoutView.findViewById<TextView>(R.id.tv_gif_count)
        floatGiftImage = layoutView.findViewById<ImageView>(R.id.img_float_gift)
        giftImage = layoutView.findViewById<ImageView>(R.id.gift_img)
        bannerLayer = layoutView.findViewById<FrameLayout>(R.id.banner_layer)
        remoteViewForeground = layoutView.findViewById<View>(R.id.remote_view_fg)
        addFriendIcon = layoutView.findViewById<ImageView>(R.id.addfriend)
        cameraRedDot = layoutView.findViewById<View>(R.id.camera_red_dot)
        cameraButton = layoutView.findViewById<View>(R.id.camera_button)
        callCardView = layoutView.findViewById<CallCardFloatingView>(R.id.call_card_down)
        val userinfo = layoutView.findViewById<View>(R.id.userinfo)

        val country_icon = layoutView.findViewById<ImageView>(R.id.country_icon)

        addFriendIcon.setOnClickListener(this)
        // Type-two accounts also lose the add-friend and report buttons and see the tag list
        // instead.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            addFriendIcon.setVisibility(GONE)
            reportButton.setVisibility(GONE)
            //展示tag列表
            val tagRv = layoutView.findViewById<RecyclerView>(R.id.tag_rv)
            tagRv.setVisibility(VISIBLE)
        }

        // 是否显示, 与点击事件监听器，保持一致
        val callStrategy = StrategyManager.Holder.INSTANCE
        // cameraEnabled takes priority over cameraRedDotEnabled; if neither flag is set, no
        // listener is attached to the camera button here.
        if (callStrategy.getStrategy().cameraEnabled) {
            cameraButton.setVisibility(VISIBLE)
            cameraButton.setOnClickListener(ChatActionClickListener(this))
        } else if (callStrategy.getStrategy().cameraRedDotEnabled) {
            // The red dot appears only while the checker says it has not been shown before.
            if (!CameraRedDotChecker.SingletonHolder.instance.redDotShown) {
                cameraRedDot.setVisibility(VISIBLE)
            }
            cameraButton.setVisibility(VISIBLE)
            cameraButton.setOnClickListener(SwitchClickListener(this, 0))
        }

        DrawableHelper.loadIntoView(country_icon, "_dizhi.png")
        DrawableHelper.loadIntoView(addFriendIcon, "_ic_add_friend.png")
        DrawableHelper.loadIntoView(giftImage, "_icon_gift.png")
        DrawableHelper.loadIntoView(reportButton, "_report_btn.png") //举报

        // Three overlays get the same translucent black rounded background with a radius of 30.
        userinfo.setBackground(
            DrawableHelper.createRoundedDrawable(
                context,
                android.graphics.Color.parseColor("#88000000"),
                30
            )
        )
        giftMessageContainer.setBackground(
            DrawableHelper.createRoundedDrawable(
                context,
                android.graphics.Color.parseColor("#88000000"),
                30
            )
        )
        callFreeTypeTip.setBackground(
            DrawableHelper.createRoundedDrawable(
                context,
                android.graphics.Color.parseColor("#80000000"),
                30
            )
        )

        giftAskContainer = layoutView.findViewById<View>(R.id.gift_ask_container)
        giftAskAvatar = layoutView.findViewById<AppCompatImageView>(R.id.gift_ask_avatar)
        giftAskContent = layoutView.findViewById<TextView>(R.id.gift_ask_content)
        giftAskGiftImage = layoutView.findViewById<AppCompatImageView>(R.id.gift_ask_gift)
        giftAskSendButton = layoutView.findViewById<Button>(R.id.gift_ask_send)
        giftAskSendButton.setOnClickListener(GiftRankClickListener(this, 0))

        // 检测键盘状态的改变
        KeyboardWatcher(context, layoutView).listener = keyboardHeightListener

        (ViewFinder.setTextAndFind("send", layoutView.findViewById<TextView>(R.id.send_button), layoutView, R.id.input) as EditText).setHint(
            StringResources.getString("type_here")
        )
        layoutView.findViewById<Button>(R.id.gift_ask_send)
            .setText(StringResources.getString("send"))

        DrawableHelper.loadIntoView(layoutView.findViewById<ImageView>(R.id.msgImageView), "_bar_icon_message_nor.png")
        DrawableHelper.loadIntoView(layoutView.findViewById<ImageView>(R.id.close_button), "_close_chat.png")
        DrawableHelper.loadIntoView(
            giftListContainer.findViewById<ImageView>(R.id.img_coins),
            "_ic_coins.png"
        )

        // Reuses the surface held by the weak reference while it is still alive, so a rebuilt
        // layout keeps the same local stream.
        val localView1 = RtcManager.localSurfaceRef
        var localVideo: SurfaceView? = null
        if (localView1 != null) {
            localVideo = localView1.get() as SurfaceView?
        }

        // Creates a new renderer only when no live surface exists, registers it as the local
        // canvas in hidden render mode and stores weak references for later reuse.
        if (localVideo == null) {
            LogBuffer.Holder.INSTANCE.logInfo("log2", "创建本地视频流中")
            localVideo = RtcEngine.CreateRendererView(context)
            // Puts this surface above the remote video surface so the small local preview stays
            // visible.
            localVideo.setZOrderMediaOverlay(true)
            RtcManager.localSurfaceRef = WeakReference<SurfaceView>(localVideo)

            val canvas = VideoCanvas(localVideo, Constants.RENDER_MODE_HIDDEN, 0)
            RtcManager.rtcEngine?.setupLocalVideo(canvas)
            RtcManager.localCanvasRef = WeakReference<VideoCanvas>(canvas)
            RtcManager.rtcEngine?.enableLocalVideo(true)
        }
        // Clears the container and detaches the surface from any old parent, then adds it with -1,
        // -1, which is MATCH_PARENT for width and height.
        localViewContainer.removeAllViews()
        removeFromParent(localVideo)
        localViewContainer.addView(localVideo, -1, -1)

        LogBuffer.Holder.INSTANCE.logWarning("log2", "setupRemoteVideo")
        // The remote setup is posted, so it runs on the UI thread after the constructor has
        // returned.
        post(RemoteVideoSetupTask(this))
    }


    /**
     * hide countdown text view
     */
    fun hideCountdown() {
        // Cancels the timer but leaves the reference set; showCoinBanner cancels it again
        // harmlessly before replacing it.
        if (countdownContainer != null) {
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            }
            countdownContainer!!.setVisibility(GONE)
        }
    }

    /**
     * update gift number
     */
    fun showGiftMessage(visibility: Int, giftLocal: Int, num: Int, giftUrl: String?) {
        giftMessageContainer.setVisibility(visibility)

        if (visibility == VISIBLE) {
            // giftLocal of -1 selects the network image from giftUrl; any other value is used
            // directly as a drawable resource id.
            if (giftLocal == -1) {
                //网络
                var model: Any = ""
                if (!TextUtils.isEmpty(giftUrl)) {
                    model = OssImageUrl(giftUrl!!)
                }
                GlideRequests.withView(gifCountIcon)
                    .load(model)
                    .into(gifCountIcon)
            } else {
                gifCountIcon.setImageResource(giftLocal)
            }
            // The count text changes only when the container is shown; a hide leaves the old
            // number in place.
            gifCountText.setText((num).toString())
        }
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.report -> {
                presenter.report()
            }

            R.id.msg_and_gif_container -> {
                val manager =
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (manager != null) {
                    manager.hideSoftInputFromWindow(
                        inputEditText.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }

            R.id.close_button -> {
                presenter.showEndDialog()
            }

            R.id.addfriend -> {
                presenter.follow()
            }

            else -> {}
        }
    }


    /**
     * 获取聊天框 输入框 内的 内容
     *
     * @return
     */
    val currentInputText: String
        get() = inputEditText.getText().toString()

    /**
     * 获取消息提示礼物数量
     */
    val messageGiftShowNum: Int
        get() {
            // Trims whitespace and control characters; an empty result reads as 1, so " 3 " gives
            // 3 and "" gives 1. Non-numeric text makes toInt throw NumberFormatException.
            val num = gifCountText.text.toString().trim { it <= ' ' }
            return if (TextUtils.isEmpty(num)) 1 else num.toInt()
        }

    /**
     * 设置输入法发送动作与点击事件
     */
    private fun setupEditText(view: EditText) {
        // Makes the keyboard show a send key; only that action triggers presenter.sendInputText,
        // and other actions return false so the default handling still runs.
        view.setImeOptions(EditorInfo.IME_ACTION_SEND)
        view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    presenter.sendInputText()
                    return true
                }
                return false
            }
        })
        view.setOnClickListener(GuardianClickHandler(this, 1))
    }


    /**
     * switch BigoStyle
     */
    fun setBigoStyle(bigoStyle: Boolean) {
        // Only switches the style on; passing false does not restore the normal hour display or
        // report icon.
        if (bigoStyle) {
            timingView.setAlwaysShowHour(true)
            reportButton.setImageDrawable(DrawableHelper.loadDrawable("_report_btn2.png"))
        }
    }

    /**
     * update country text
     */
    fun setCountry(country: String?) {
        countryText.setText(country)
    }

    /**
     * show gift list, and hide chat view
     */
    fun setGiftListVisible(listVisible: Int) {
        // INVISIBLE keeps the hidden chat widgets' layout space while the gift list is open, so
        // nothing around them shifts.
        giftListContainer.setVisibility(listVisible)
        if (listVisible == VISIBLE) {
            KeyboardWatcher.hideKeyboard(inputEditText)
            messageContainer.setVisibility(INVISIBLE)
            inputBar.setVisibility(INVISIBLE)
            giftButton.setVisibility(INVISIBLE)
            if (ContentLengthResolver.isTypeTwoAccount()) {
                msgButton.setVisibility(INVISIBLE)
            }
            // The get-coins button is set only when the list opens; closing the list leaves it as
            // it was.
            if (ContentLengthResolver.isTypeTwoAccount()) {
                getCoinsButton.setVisibility(GONE)
            } else {
                getCoinsButton.setVisibility(VISIBLE)
            }
        } else {
            messageContainer.setVisibility(VISIBLE)
            inputBar.setVisibility(VISIBLE)
            giftButton.setVisibility(VISIBLE)
            if (ContentLengthResolver.isTypeTwoAccount()) {
                msgButton.setVisibility(VISIBLE)
            }
        }
    }

    fun setLocalView(view: View?) {
        // Replaces any earlier local view, unlike setRemoteView and setupMessageView, which add
        // without clearing, so repeated calls stack children.
        localViewContainer.removeAllViews()
        localViewContainer.addView(view, -1, -1)
    }

    //打开/关闭 麦克风
    fun setMicPhoneEnabled(enabled: Boolean) {
        if (enabled) {
            DrawableHelper.loadIntoView(microphoneIcon, "_btn_mai_on.png")
        } else {
            DrawableHelper.loadIntoView(microphoneIcon, "_btn_mai_off.png")
        }
    }

    fun setNickName(name: String?) {
        nicknameView.setText(name)
    }

    fun setPresenter(presenter: BaseView?) {
        this.presenter = presenter as VideoChatView
    }

    fun setRemoteView(view: View?) {
        remoteViewContainer.addView(view, -1, -1)
    }

    fun setupMessageView(view: View?) {
        messageContainer.addView(view, -1, -1)
    }


    //显示漂浮动画 的 礼物图片
    fun showFloatGift(giftLocal: Int, giftUrl: String?) {
        try {
            // Returns when there is neither a resource id nor a URL; a non-zero giftLocal wins
            // over giftUrl when both are given.
            if (giftLocal == 0 && TextUtils.isEmpty(giftUrl)) {
                return
            }

            var model: RequestBuilder<Drawable>? = null
            if (giftLocal != 0) {
                model = Glide.with(this.getContext()).load(giftLocal)
                model.into(floatGiftImage)
            } else if (!TextUtils.isEmpty(giftUrl)) {
                model = Glide.with(this.getContext()).load(giftUrl)
                model.into(floatGiftImage)
            }
            floatGiftImage.setVisibility(VISIBLE)

            // Empties disposables before a new animation starts.
            disposables.clear()
            val showSet = AnimatorSet()
            showSet.setInterpolator(AccelerateInterpolator())
            showSet.addListener(AnimationEndListener(this))

            // Scale X, scale Y and alpha each go from 0 to 1 over 200 ms and play together under
            // an accelerating interpolator; AnimationEndListener receives the end of the set. Any
            // exception in the block is swallowed.
            val animator1 =
                ObjectAnimator.ofFloat(floatGiftImage, View.SCALE_X, *floatArrayOf(0f, 1f))
                    ?.setDuration(200)
            val animator2 =
                ObjectAnimator.ofFloat(floatGiftImage, View.SCALE_Y, *floatArrayOf(0f, 1f))
                    ?.setDuration(200)
            val animator3 =
                ObjectAnimator.ofFloat(floatGiftImage, View.ALPHA, *floatArrayOf(0f, 1f))
                    ?.setDuration(200)
            showSet.play(animator1)?.with(animator2)?.with(animator3)
            showSet
                .start()
        } catch (ignored: Exception) {
        }
    }

    /**
     * show dv text
     */
    fun showDvMessage(msg: String?) {
        if (dvLayer.getVisibility() != VISIBLE) {
            // The tap-to-dismiss listener is attached only when the layer becomes visible; later
            // calls just replace the text.
            dvLayer.setVisibility(VISIBLE)
            dvLayer.setOnClickListener { dvLayer.setVisibility(GONE) }
        }
        dvMessageText.setText(msg)
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown when the view leaves the window, so the timer thread does not keep
        // running its task.
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
        }
        super.onDetachedFromWindow()
    }

    fun setGiftAskModel(model: GiftAskModel) {
        // For type-two accounts the send button is hidden; otherwise the gift is stored on the
        // button under the R.id.gift tag.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            giftAskSendButton.setVisibility(GONE)
        } else {
            giftAskSendButton.setVisibility(VISIBLE)
            giftAskSendButton.setTag(R.id.gift, model.gift)
        }
        val avatarUrl = model.avatarUrl
        val aUrl: Any
        // An empty avatar URL is passed to Glide as an empty string instead of being wrapped in
        // OssImageUrl.
        if (TextUtils.isEmpty(avatarUrl)) {
            aUrl = ""
        } else {
            aUrl = OssImageUrl(avatarUrl!!)
        }
        GlideRequests.withContext(context)
            .load(aUrl)
            .placeholder(model.placeHolder)
            .apply(ImageOptions.defaultOptions())
            .into(giftAskAvatar)
        val cacheGift = model.gift
        val giftList: List<GiftSend> = GiftModel.getAllGifts()
        // Special gifts load the thumbnail path found by gift code, with a null code treated as an
        // empty string; other gifts load model.giftResId.
        if (GiftModel.isSpecialGift(cacheGift.code ?: "")) {
            val iconThumbPath = GiftModel.findGift(cacheGift.code ?: "")?.iconThumbPath
            GlideRequests.withContext(context)
                .load(iconThumbPath)
                .apply(ImageOptions.defaultOptions())
                .into(giftAskGiftImage)
        } else {
            val resId = model.giftResId
            GlideRequests.withContext(context)
                .load(resId)
                .apply(ImageOptions.defaultOptions())
                .into(giftAskGiftImage)
        }


        giftAskContent.setText(model.content)
        giftAskContainer.setBackground(model.containerBgResId)
    }

    fun setGiftAskModelVisibility(visibility: Int) {
        LogBuffer.Holder.INSTANCE.logInfo("log2", "setGiftAskModelVisibility:$visibility")
        // The keyboard is hidden before the card appears so it does not cover the card.
        if (visibility == VISIBLE) {
            KeyboardWatcher.hideKeyboard(inputEditText)
        }
        giftAskContainer.setVisibility(visibility)
    }

    /** The follow (add friend) button: hidden once the opposite user is a friend. */
    val followButton: ImageView
        get() = addFriendIcon

    /**
     * The low-balance countdown over the banner layer: shows the seconds of paid time left, one
     * tick a second (CountdownTask), until hideCountdown or zero.
     */
    fun showCoinBanner(remainSeconds: Long) {
        // The countdown TextView is created once and added to bannerLayer with wrap-content size;
        // later calls reuse it.
        if (countdownContainer == null) {
            val tip = TextView(context)
            tip.setTextColor(context.getColor(R.color.white))
            bannerLayer.addView(tip, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            titleText = tip
            countdownContainer = tip
        }
        countdownContainer!!.setVisibility(VISIBLE)
        // Cancels any running countdown first, so repeated calls never leave two timers ticking.
        countdownTimer?.cancel()
        lastUpdateTime = remainSeconds
        // A delay of 0 runs the first tick at once; later ticks follow every 1000 ms.
        countdownTimer = Timer().apply { schedule(CountdownTask(this@VideoChatLayout), 0L, 1000L) }
    }
}
