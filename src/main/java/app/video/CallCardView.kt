/*
 * Provides a full-screen FrameLayout card for one user, inflating _activity_interactive into
 * itself. The constructor fills in avatar, country, nickname and title, loads icons, and pushes
 * the close, report and user-info views down by the status-bar height. Taps go to listener objects
 * built with this view; the `presenter` property exposes the VideoView handed in through
 * setPresenter. After construction, callers update the view through setCallCardNun and
 * setCallPrice, and VideoInteractivePresenter also restyles videoCallView.
 */
package app.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.level.adapter.ClickHandler
import app.avatar.OssImageUrl
import app.base.BaseView
import app.callcard.CallCardManager
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.strategy.StrategyManager
import app.common.DisplayUtils
import app.gift3.GiftClickListener
import app.gift3.PageClickListener
import app.gift3.ViewClickListener
import app.image.setVisibleOrGone
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.imageload.ImageOptions
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import app.cache.UnitSuffixSpan
import statusbar.StatusBarUtil
import strings.StringResources

/**
 * 名片
 */
@SuppressLint("ViewConstructor")
class CallCardView(context: Context, country: String?, nickName: String?, avatarUrl: String?) :
    FrameLayout(context) {

    /**
     * Set only through setPresenter and read back through the `presenter` getter.
     */
    var mPresenter: VideoView? = null

    var userInfoView:View? = null
    var videoCallView:View? = null
    var reportView:View? = null
    var callCardIcon:ImageView? = null
    var closeButton:ImageView? = null
    var countryView:TextView? = null
    var nicknameView:TextView? = null

    var callPriceView:TextView? = null


    var callPresenterRef: VideoAdapter? = null

    var recyclerView:RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null

    var loadingIndicator: PagerSnapHelper? = null
    var avatarView:AppCompatImageView? = null

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // The layout is inflated with this FrameLayout as the parent and attached to it, so `view`
        // is this view and every findViewById below searches its children.
        val view = layoutInflater.inflate(R.layout._activity_interactive, this)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        closeButton = view.findViewById<ImageView>(R.id.close_button)
        userInfoView = view.findViewById<View>(R.id.userinfo)
        videoCallView = view.findViewById<View>(R.id.video_call)
        reportView = view.findViewById<View>(R.id.report)
        callCardIcon = view.findViewById<ImageView>(R.id.iv_call_card)
        callPriceView= view.findViewById<TextView>(R.id.tv_call_price)

        avatarView = view.findViewById<AppCompatImageView>(R.id.avatar)
        nicknameView = view.findViewById<TextView>(R.id.nickname)
        countryView = view.findViewById<TextView>(R.id.country)
        // Gives the user-info pill a black background at 0x80 alpha, about 50% opacity, with
        // corner radius 23.
        userInfoView!!.background = DrawableHelper.createRoundedDrawable(context,Color.parseColor("#80000000"),23)

        val textView = view.findViewById<TextView>(R.id.title_video_call)
        textView.text = StringResources.getString("video_call")

        // Each click listener receives this view and an integer; the tapped control's behaviour is
        // defined in those listener classes.
        closeButton!!.setOnClickListener(ClickHandler(this, 4))
        userInfoView!!.setOnClickListener(ViewClickListener(this, 4))
        videoCallView!!.setOnClickListener(GiftClickListener(this, 3))
        reportView!!.setOnClickListener(PageClickListener(this, 3))
        // bringToFront moves each view to the end of its parent's child list, so these three draw
        // above their siblings and receive touches first.
        userInfoView!!.bringToFront()
        closeButton!!.bringToFront()
        reportView!!.bringToFront()

        DrawableHelper.loadIntoView(closeButton,"_close_chat.png")
        DrawableHelper.loadIntoView(view.findViewById<ImageView>(R.id.country_icon),"_dizhi.png")
        val ivVideoCall = view.findViewById<ImageView>(R.id.iv_video_call)
        DrawableHelper.loadIntoView(ivVideoCall,"_icon_video_call_black.png")
        DrawableHelper.loadIntoView(view.findViewById<ImageView>(R.id.report),"_report_btn.png")
        val strategyManager: StrategyManager  = StrategyManager.getInstance()
        // The small call-card image is loaded only when the strategy's showCallCardIcon flag is
        // false; whether the icon is visible is set separately by setCallCardNun.
        if (!strategyManager.strategy.showCallCardIcon){
            DrawableHelper.loadIntoView(callCardIcon,"_ic_call_card_small.png")
        }
        // Each params object is changed in place during construction, so the first layout pass
        // already includes the added status-bar height.
        val lp = closeButton!!.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin += StatusBarUtil.getStatusBarHeight(context)

        val lp2 = reportView!!.layoutParams as ViewGroup.MarginLayoutParams
        lp2.topMargin += StatusBarUtil.getStatusBarHeight(context)

        val lp3 = userInfoView!!.layoutParams as ViewGroup.MarginLayoutParams
        lp3.topMargin += StatusBarUtil.getStatusBarHeight(context)

        // When isReviewPkg is true, the price view is hidden, and later setCallPrice calls still
        // fill in text that stays hidden.
        if (strategyManager.isReviewPkg){callPriceView?.setVisibleOrGone(false)}

        // avatarUrl!! is reached only when isEmpty is false, which covers null; a missing URL
        // loads an empty string instead.
        GlideRequests.withContext(context).load(if (TextUtils.isEmpty(avatarUrl)) "" else OssImageUrl(avatarUrl!!))
            .apply(ImageOptions.defaultOptions())
            .into(avatarView!!)
        countryView!!.text =country
        nicknameView!!.text = nickName

        // The initial icon visibility comes from CallCardManager's current count; later changes
        // must call setCallCardNun again.
        setCallCardNun(CallCardManager.cardCount)

        loadingIndicator = PagerSnapHelper()
    }

    /**
     * Shows the icon for any positive count and hides it otherwise; for example, 0 gives GONE and
     * 3 gives VISIBLE. Does nothing if the icon view is null.
     */
    fun setCallCardNun(nun: Int) {
        callCardIcon?.let { it.visibility = if (nun > 0) View.VISIBLE else View.GONE }
    }

    /**
     * Builds the price as text, then a coin drawable span created with 0.8 and a 2 dp value
     * converted to pixels, then a UnitSuffixSpan; for example, 60 becomes "60" followed by the
     * coin and suffix. It uses the App instance rather than this view's context.
     */
    fun setCallPrice(callPrice: Int) {
        callPriceView?.let {
            val builder = LiveMsgSpanBuilder(App.instance!!)
            builder.appendText(callPrice.toString())
            builder.addTailSpan(ScaledDrawableSpan(ContextCompat.getDrawable(App.instance!!, R.mipmap._ic_coins),0.8f, DisplayUtils.dpToPx(2).toInt(),0))
            builder.addTailSpan(UnitSuffixSpan())
            it.text = builder.build()
        }
    }



    /**
     * The cast lets null through, but a non-null BaseView that is not a VideoView throws
     * ClassCastException.
     */
    fun setPresenter(videoView: BaseView?) {
        mPresenter = videoView as VideoView?
    }

    /** The presenter the page's buttons talk to. */
    val presenter: VideoView?
        get() = mPresenter
}
