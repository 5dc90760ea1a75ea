/*
 * Shows a private chat with one user as a bottom sheet, topped by a gift header and a floating
 * image that animates when a gift is sent. onCreate reads targetId and title from the arguments.
 * onCreateView then builds the view, starts the user and relation lookups, embeds the chat
 * fragment and creates the GiftSendPresenter, which reports back through the GiftCallback methods.
 * onDismiss destroys the presenter and removes the embedded fragment before running
 * onDismissCallback. onCreate must run before onCreateView, because targetId is lateinit.
 */
package app.gift3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import app.account.AccountManager
import app.analytics.EventType
import app.common.DisplayUtils
import app.databinding.ContentFrameBinding
import disposables.DisposableContainer
import app.friend.FriendCache
import app.gift2.GiftModel
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.imageload.ImageOptions
import app.lifecycle2.AnimatorEndListener
import app.network2.SocialApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.strings.StringsLoader
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.gift.GiftAskModel
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.im.conversation.CusConversationFragment
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import io.rong.imkit.fragment.UriFragment
import io.rong.imlib.model.Conversation
import java.util.concurrent.TimeUnit

/**
 * Implements GiftCallback so the presenter created in onCreateView can push gift arrivals, gift
 * asks and header visibility back into this dialog's binding.
 */
class ConversationGiftDialog : DialogFragment(), GiftCallback {

    private var title: String? = null
    /**
     * Holds the embedded chat fragment, either found in the child fragment manager or newly
     * created, so a recreated dialog does not add a second copy.
     */
    private var childFragment: Fragment? = null
    /**
     * Assigned in onCreateView; the GiftCallback methods read it, so they only work once the view
     * exists.
     */
    lateinit var binding: ContentFrameBinding
    lateinit var targetId: String
    var receivedGiftCode: String? = null
    var giftSendPresenter: GiftSendView? = null
    /**
     * Runs last in onDismiss, after the presenter and the chat fragment have been torn down.
     */
    var onDismissCallback: (() -> Unit)? = null
    /** Where the panel was opened from (argument "sourceType"), handed on to the user card. */
    val sourceType: Int
        get() = arguments?.getInt("sourceType") ?: 0
    /**
     * Holds the pending task that hides the floating gift image; it is cleared before each new
     * animation.
     */
    private val disposables = DisposableContainer()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Builds its own styled Dialog; the dialog returned by super is discarded.
        val dialog = Dialog(requireContext(), R.style.ConversationPopup)
        val window = dialog.window
        if (null != window) {
            val wl = window.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = DisplayUtils.getDisplayMetrics(requireContext()).heightPixels
            // The window height is 492/792 of the screen height, so a 1584-pixel-tall screen gives
            // 984 pixels, shown full width at the bottom.
            val expectHeight = (height * 492f / 792f).toInt()
            wl.height = expectHeight
            window.attributes = wl
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing targetId argument throws here, which guarantees the lateinit field is set
        // before onCreateView reads it.
        this.targetId = requireArguments().getString("targetId")!!
        this.title = requireArguments().getString("title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        this.binding = ContentFrameBinding.inflate(inflater)
        if (TextUtils.isEmpty(this.title).not()) {
            binding.emptyText.text = this.title
        } else {
            binding.emptyText.text = ""
        }
        // An empty target id is logged as "missed".
        val id =if (TextUtils.isEmpty(targetId)) "missed" else targetId
        LogServer.instance.logByType(EventType.ClientEvent, ClientEventLog("conversation", id))
        binding.rootFrame.setOnClickListener {
            this.dismiss()
        }

        // Merges both strategy blacklists, either of which may be null; if the target is listed,
        // only the body frame is hidden and the chat still loads.
        val strategyList = ArrayList<String>()
        if (StrategyManager.getInstance().strategy.officialBlackListUserIds!=null)
            strategyList.addAll(StrategyManager.getInstance().strategy.officialBlackListUserIds!!)
        if (StrategyManager.getInstance().strategy.extraOfficialBlackListUserIds!=null)
            strategyList.addAll(StrategyManager.getInstance().strategy.extraOfficialBlackListUserIds!!)

        if (strategyList.contains(targetId)) {
            binding.bodyFrame.visibility = View.GONE
        }
        // The user fetch always runs, while the relation request is skipped for an empty id; both
        // callbacks are given this dialog.
        FriendCache.fetchUser(requireContext(), targetId, false, UserInfoCallback(this))
        if (TextUtils.isEmpty(targetId).not()) {
            SocialApi.getUserRelation(targetId, GiftResponseCallback(this))
        }
        // The current user's relation is also requested, with no callback, and only when the
        // account has user info.
        val myUserId = if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userId else ""
        if (TextUtils.isEmpty(myUserId).not()) {
            SocialApi.getUserRelation(myUserId!!, null)
        }
        DrawableHelper.loadIntoView(binding.closeImage, "_ic_more.png")
        // After a configuration change the child manager restores the fragment, so a new one is
        // only built when the container is empty.
        childFragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (childFragment == null) {
            childFragment = CusConversationFragment()
            (childFragment as UriFragment).uri =
                Uri.parse(
                    "rong://" + App.instance?.packageName
                )
                    .buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName())
                    .appendQueryParameter("targetId", targetId)
                    .appendQueryParameter(
                        "title",
                        title
                    )
                    .build()
            childFragmentManager.commit {
                add(R.id.fragment_container, childFragment!!)
            }

        }
        // 优先使用当前语言的文案，缺失时回退到默认文案
        var sendText: String? =
            if (StringsLoader.strings?.containsKey("send") == true) StringsLoader.strings!!["send"] else ""
        // The fallback table is also used when the current value is empty, not only when the key
        // is missing; if neither has it, the button shows no text.
        if (sendText.isNullOrEmpty()) {
            if (StringsLoader.fallbackStrings?.containsKey("send") == true) {
                sendText = StringsLoader.fallbackStrings!!["send"]
            }
        }
        binding.header.sendButton.text = sendText
        binding.header.sendButton.setOnClickListener(GiftClickListener(this, 0))
        binding.bodyFrame.setOnClickListener(PageClickListener(this, 0))
        // The presenter takes this dialog as its GiftCallback, so it is only created once the view
        // is built; onDismiss destroys it.
        giftSendPresenter = GiftSendPresenter(
            requireContext(),
            this,
            targetId,
            title ?: ""
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Destroying the presenter drops its chat event subscription, so it stops calling into
        // this dialog.
        giftSendPresenter?.onDestroy()
        if (childFragment?.isAdded == true) {
            // commitNow removes the chat fragment synchronously, before onDismissCallback runs.
            childFragmentManager.commitNow {
                remove(childFragment!!)
            }
        }

        if (dialog is Dialog) {
            // Clears the dialog's listeners so the dismissed dialog keeps no references back to
            // this fragment.
            dialog.setOnCancelListener(null)
            dialog.setOnDismissListener(null)
        }
        onDismissCallback?.let { callback -> callback() }
    }

    override fun onResult(id: Int) {
        // The received value is applied directly as the header's visibility, so it must be one of
        // the View visibility constants.
        binding.header.root.visibility = id
    }

    override fun onGiftReceived(giftReceive: GiftReceive) {
        // Any exception is swallowed; requireContext, for example, throws once the fragment is
        // detached.
        try {
            val imageView = binding.floatGiftContainer.imgFloatGift
            // Gift codes missing from giftDisplayMap are ignored; otherwise the image is looked up
            // by name among the mipmap resources.
            val giftResponse = GiftModel.giftDisplayMap[giftReceive.giftCode] ?: return
            val resId = App.instance!!.resources.getIdentifier(
                giftResponse.imageId,
                "mipmap",
                App.instance!!.packageName
            )
            Glide.with(requireContext()).load(resId).into(imageView)
            imageView.visibility = View.VISIBLE
            // Cancels a pending hide from an earlier gift so it cannot hide this image
            // mid-animation.
            disposables.clear()
            val animationSet = AnimatorSet()
            animationSet.interpolator = AccelerateInterpolator()
            animationSet.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The image stays visible for 2000 ms after the animation ends, then hides;
                    // the task is kept so the next gift can cancel it.
                    val disposable = AndroidSchedulers.mainThread().scheduleDirect({ imageView.visibility = View.GONE }, 2000, TimeUnit.MILLISECONDS)
                    disposables.add(disposable)
                }
            })

            // Scale X, scale Y and alpha run together from 0 to 1 over 200 ms, with acceleration.
            val delay =200L
            val scaleXAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f, 1f).setDuration(delay)
            val scaleYAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0f, 1f).setDuration(delay)
            val alphaAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).setDuration(delay)
            animationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator)
            animationSet.start()
        } catch (e: Exception){}
    }

    override fun onGiftAsk(askModel: GiftAskModel) {
        // When the account gender equals 2 the send button is hidden; otherwise it is shown and
        // tagged with the asked gift under R.id.gift.
        val isMan = AccountManager.accountInfo?.userInfo?.gender == 2
        if (isMan) binding.header.sendButton.visibility = View.GONE else {
            binding.header.sendButton.visibility = View.VISIBLE
            binding.header.sendButton.setTag(R.id.gift, askModel.gift)
        }

        // The header's gift image, text and background all come straight from the ask model.
        GlideRequests.withContext(requireContext()).load(askModel.giftResId)
            .apply(ImageOptions.defaultOptions()).into(binding.header.giftImage)
        binding.header.contentText.text = askModel.content
        binding.header.root.background = askModel.containerBgResId
    }


}
