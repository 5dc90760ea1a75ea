/*
 * Shows a preview dialog for a DecoratorItem and picks what to render from its decoratorType.
 * onCreate inflates the layout, styles the button and player frame, and fills in the name and
 * hours. It then takes one branch per type: an animated avatar overlay, a comment bubble, an enter
 * effect, a medal or label image, a banner, or a Glide bitmap load. Every view is resolved lazily
 * by id, so none may be touched before setContentView runs. For types 3, 4, 5 and 8 a loading
 * animation shows while EnterEffectPlayer plays, and the player's onHide callback into this dialog
 * hides it again.
 */
package app.decorator

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountManager
import app.bubble.BubbleType
import app.bubble.NineDrawableTool
import app.cache.LiveMsgSpanBuilder
import app.common.DisplayUtils
import app.download.EnterEffectPlayer
import app.image.setVisibleOrGone
import strings.StringResources
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.widget.HostlessEnterView
import com.pelrito.meet.widget.DrawableUtils
import java.util.Objects

class DecoratorPreviewDialog2(
    activity: Activity,
    val decorator: DecoratorItem
) : Dialog(activity, R.style.RBDS), EnterEffectPlayer.EffectCallback {

    /**
     * Each view is looked up on first access, so touching these properties before onCreate's
     * setContentView finds nothing in the layout.
     */
    private val svgaPreview by lazy { findViewById<SVGAImageView>(R.id.svga_preview) }
    private val svgaLoading by lazy { findViewById<SVGAImageView>(R.id.svga_loading) }
    private val bgLiveRoom by lazy { findViewById<View>(R.id.bg_live_room) }
    private val groupSvgaPlayer by lazy { findViewById<ViewGroup>(R.id.group_svga_player) }
    private val groupAvatar by lazy { findViewById<View>(R.id.group_avatar) }
    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_avatar) }
    private val svgaAvatar by lazy { findViewById<SVGAImageView>(R.id.svga_avatar) }
    private val groupEnter by lazy { findViewById<View>(R.id.group_enter) }
    private val tvComment by lazy { findViewById<TextView>(R.id.tv_comment) }
    private val ivMedals by lazy { findViewById<ImageView>(R.id.iv_medals) }
    private val ivLabels by lazy { findViewById<ImageView>(R.id.iv_labels) }
    private val hevSvga by lazy { findViewById<HostlessEnterView>(R.id.hev_svga) }
    val tvGoldId by lazy { findViewById<TextView>(R.id.tv_gold_id) }
    private val tvDecoratorName by lazy { findViewById<TextView>(R.id.tv_decorator_name) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    /**
     * The player is built only on first use, which happens only in the 3, 4, 5, 8 branch. It binds
     * to svgaPreview with this dialog as the callback, so onHide below is reached only for those
     * types.
     */
    private val presenter by lazy {
        val p = EnterEffectPlayer()
        p.preloadIcon(activity)
        p.bind(svgaPreview, null, this)
        p
    }

    override fun onPrepare() {
        // do nothing
    }

    override fun onFinish() {
        // do nothing
    }

    /**
     * Hides the loading animation once the player reports its effect hidden, using the same type
     * set that showed it in onCreate.
     */
    override fun onHide() {
        when (decorator.decoratorType) {
            3, 4, 5, 8 -> {
                svgaLoading.g()
                svgaLoading.setVisibleOrGone(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_svga_preview)
        val btnGet = findViewById<View>(R.id.btn_get)

        val radius: Float = DisplayUtils.dp(100)
        btnGet.background = DrawableUtils.createGradientDrawable(
            Color.parseColor("#FFFF823A"),
            Color.parseColor("#FFFDE23E"),
            GradientDrawable.Orientation.BOTTOM_TOP,
            radius
        )
        // Clicking the button only dismisses the dialog.
        btnGet.setOnClickListener(::onButtonClick)
        val backgroundColor = Color.parseColor("#7fffffff")
        // All eight entries, an x/y pair for each corner, get the same 14 dp, so every corner of
        // the player frame is rounded equally.
        val radii =
            FloatArray(8).apply { this.fill(DisplayUtils.dp(14)) }

        groupSvgaPlayer.background =
            DrawableUtils.createRoundRectDrawable(backgroundColor, radii)
        tvDecoratorName.text = decorator.name
        Objects.toString(tvDecoratorName)
        decorator.name

        tvTime.text = decorator.hours
        Objects.toString(tvTime)
        decorator.name

        // Only one branch runs per dialog. Types outside 1 to 10 leave just the name, time and
        // button visible.
        when (decorator.decoratorType) {
            1 -> {
                DisplayUtils.loadSvga(svgaAvatar, decorator.sourceUrl, decorator.thumbnailUrl)
                val accountInfo = AccountManager.accountInfo
                DisplayUtils.loadAvatar(ivAvatar, accountInfo?.userInfo)
                groupAvatar.setVisibleOrGone(true)
            }

            2 -> {
                tvComment.setVisibleOrGone(true)
                NineDrawableTool.loadChatBubbleNineDrawable(
                    context,
                    { drawable -> tvComment.background = drawable },
                    BubbleType.COMMENT_BUBBLE,
                    decorator.sourceUrl,
                )
                val helloText = StringResources.getString("decorator_common_hello_text")
                val span = LiveMsgSpanBuilder(context)
                val accountInfo = AccountManager.accountInfo
                // Passes the current user's userId into the greeting, or an empty string when no
                // user is logged in.
                val holderUsername = if (accountInfo?.userInfo != null) (accountInfo?.userInfo?.userId ?: "") else ""

                span.appendText(String.format(helloText, holderUsername))
                // Every user looked up while building the greeting resolves to the logged-in
                // account.
                span.userLookup = HelloUserProvider()
                tvComment.text = span.build()
            }

            3, 4, 5, 8 -> {
                // Type 8 narrows the enter group with 20 dp side margins and hides the room
                // background behind it.
                if (decorator.decoratorType == 8) {
                    (groupEnter.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = DisplayUtils.dp(20).toInt()
                        it.rightMargin = DisplayUtils.dp(20).toInt()
                    }
                    bgLiveRoom.setVisibleOrGone(false)
                }
                groupEnter.setVisibleOrGone(true)
                svgaLoading.setVisibleOrGone(true)
                DisplayUtils.loadAsset(svgaLoading, "metulive_live_list_loading.svga", -1)
                // Without a logged-in user, an empty LiveRoomMsgLinkDataUser is used so the effect
                // still plays.
                val user =
                    AccountManager.accountInfo?.userInfo?.let(::LiveRoomMsgLinkDataUser) ?: LiveRoomMsgLinkDataUser()
                presenter.play(decorator, user)
            }

            6 -> {
                ivMedals.setVisibleOrGone(true)
                DisplayUtils.loadImage(ivMedals, decorator.sourceUrl)
            }

            7 -> {
                ivLabels.setVisibleOrGone(true)
                DisplayUtils.loadImage(ivLabels, decorator.sourceUrl)
            }

            9 -> {
                // These returns leave onCreate early, so without a user or banner URL the banner
                // view stays hidden.
                val user = AccountManager.accountInfo?.userInfo ?: return
                val banner = decorator.sourceUrl

                if (banner.isNullOrEmpty()) {
                    return
                }
                hevSvga.setVisibleOrGone(true)
                hevSvga.play(user, banner)
            }

            10 -> {
                val sourceUrl = decorator.sourceUrl
                if (sourceUrl.isNullOrEmpty()) {
                    return
                }
                // The bitmap loads asynchronously, and BitmapLoadListener receives this dialog to
                // act on the result.
                com.bumptech.glide.Glide.with(context).asBitmap().load(sourceUrl).listener(BitmapLoadListener(this)).submit()
            }

            else -> {
            }
        }
    }

    private fun onButtonClick(v: View) {
        dismiss()
    }

}
