/*
 * Builds a full-screen preview of one decoration item and picks which preview views to show from
 * the item's decoratorType. onCreate binds every view after the layout is set, styles the expiry
 * tag and action button in code, then runs one branch that shows its views and starts playback.
 * The branches use an entry-effect player, a chat-bubble loader or an SVGA plus avatar image.
 * Name, expiry tag and receive date are filled for every type, and show() then stretches the
 * window to match the screen.
 */
package app.decorator

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountManager
import app.bubble.BubbleType
import app.bubble.NineDrawableTool
import app.cache.CacheLoadCallback
import app.cache.LiveMsgSpanBuilder
import app.common.dp
import app.common.loadSvga
import app.download.EnterEffectPlayer
import strings.StringResources.getString
import app.image.setVisibleOrGone
import app.imageload.ImageRequestManager
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.widget.EnterItemView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * decoration decides which branch of onCreate runs; userInfo is passed to the entry-effect player
 * and supplies the avatar URL.
 */
class DecoratorPreviewDialog(
    context: Context,
    private val decoration: DecoratorItem,
    private val userInfo: LiveRoomMsgLinkDataUser
) : Dialog(context, R.style.RBDS) {

    /**
     * Back press and taps outside the content both dismiss the dialog, alongside the root click
     * listener set in onCreate.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private lateinit var rootView: View
    private lateinit var svgaEnter: SVGAImageView
    private lateinit var enterItemView: EnterItemView
    private lateinit var svgaAvatar: SVGAImageView
    private lateinit var groupComment: ViewGroup
    private lateinit var tvComment: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvExpired: TextView
    private lateinit var tvTime: TextView

    /**
     * Each lateinit field is assigned here after setContentView, so no field may be read before
     * the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_decorator_preview)

        // A click on the root view itself closes the dialog.
        rootView = findViewById<View>(R.id.root).apply {
            setOnClickListener {
                dismiss()
            }
        }
        svgaEnter = findViewById(R.id.svga_enter)
        enterItemView = findViewById<EnterItemView>(R.id.enter_item_view)
        svgaAvatar = findViewById(R.id.svga_avatar)
        groupComment = findViewById(R.id.group_comment)
        tvComment = findViewById(R.id.tv_comment)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvName = findViewById(R.id.tv_name)
        // With no decoratorSource the condition text is set to null, which leaves the view empty.
        findViewById<TextView>(R.id.tv_condition).text = decoration.decoratorSource?.text

        tvExpired = findViewById<TextView>(R.id.tv_expired).apply {
            background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                setStroke(1.dp().toInt(), 0xFFAAAAAA.toInt())
                shape = GradientDrawable.RECTANGLE
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the bottom-left corner stays square.
                cornerRadii = floatArrayOf(
                    8.dp(),
                    8.dp(),
                    8.dp(),
                    8.dp(),
                    8.dp(),
                    8.dp(),
                    0f,
                    0f
                )
            }
            text = getString("decorator_in_expired")
        }
        tvTime = findViewById(R.id.tv_time)
        findViewById<TextView>(io.rong.sight.R.id.tv_ok).apply {

            background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                colors = intArrayOf(
                    0xFFFFE367.toInt(),
                    0xFFF08544.toInt()
                )
                shape = GradientDrawable.RECTANGLE

                cornerRadius = 25.dp()

            }
            text = getString("get")

            // type and url go to the listener even when null; the visibility check below hides the
            // button in that case, so it cannot be clicked.
            val type = decoration.decoratorSource?.pageType
            val url = decoration.decoratorSource?.pageUrl
            setOnClickListener(ConnectingEventListener(this@DecoratorPreviewDialog, type, url))
            // Only offer the button when there is a page to open
            setVisibleOrGone(!type.isNullOrEmpty() && !url.isNullOrEmpty())
        }

        // A type with no branch here, such as 0, shows no preview views, only the name, expiry tag
        // and time set below.
        when (decoration.decoratorType) {
            3, 5 -> {
                svgaEnter.loops = -1
                svgaEnter.setVisibleOrGone(true)
                // Each show creates its own player and calls preloadIcon, bind and play in that
                // order; types 3 and 5 bind no item view, while 4 also binds enterItemView.
                EnterEffectPlayer().also {
                    it.preloadIcon(context)
                    it.bind(svgaEnter, null, null)
                    it.play(decoration, userInfo)
                }
            }

            4 -> {
                svgaEnter.loops = -1
                svgaEnter.setVisibleOrGone(true)
                enterItemView.setVisibleOrGone(true)
                EnterEffectPlayer().also {
                    it.preloadIcon(context)
                    it.bind(svgaEnter, enterItemView, null)
                    it.play(decoration, userInfo)
                }
            }

            2 -> {
                groupComment.setVisibleOrGone(true)
                tvComment.apply {
                    val builder = LiveMsgSpanBuilder(this@DecoratorPreviewDialog.context)
                    // The signed-in user's id fills the format argument; with no account, or no
                    // userInfo, the argument is an empty string.
                    builder.appendText(
                        String.format(
                            getString("decorator_common_hello_text"),
                            if (AccountManager.accountInfo?.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else ""
                        )
                    )
                    // The lookup is set after the text is appended but before build(), so the
                    // build step can use it.
                    builder.userLookup = UserInfoProvider()
                    text = builder.build()
                }
                // The bubble drawable is requested from decoration.sourceUrl and delivered through
                // the callback, not returned here.
                NineDrawableTool.loadChatBubbleNineDrawable(
                    context,
                    CommentBubbleCallback(this, 1),
                    BubbleType.COMMENT_BUBBLE,
                    decoration.sourceUrl
                )
            }

            1 -> {
                svgaAvatar.setVisibleOrGone(true)
                // Both sourceUrl and thumbnailUrl of the decoration are handed to loadSvga for the
                // avatar SVGA view.
                loadSvga(svgaAvatar, decoration.sourceUrl, decoration.thumbnailUrl)
                ivAvatar.setVisibleOrGone(true)
                (Glide.with(ivAvatar) as ImageRequestManager).load(userInfo.avatarThumbUrl).circleCrop().into(ivAvatar)
            }
        }
        tvName.text = "${decoration.name}"
        // A null isExpired counts as false, so the expiry tag is hidden.
        tvExpired.setVisibleOrGone(decoration.isExpired ?: false)
        // receiveTime is formatted as milliseconds since the epoch in the device time zone, e.g. 0
        // gives 1970/01/01 in UTC; a null receiveTime leaves the text null.
        tvTime.text = decoration.receiveTime?.toLong()?.let {
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(it)
        }?.let { "Reward in $it" }
    }

    /**
     * Without a window the dialog is not shown at all; attributes are changed after super.show()
     * so the full-screen size applies to the shown window.
     */
    override fun show() {
        val window = window ?: return

        super.show()
        // Fill the whole screen
        val par = window.attributes

        par.width = ViewGroup.LayoutParams.MATCH_PARENT
        par.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Removing the decor padding lets the content reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = par
    }

    class UserInfoProvider : LiveMsgSpanBuilder.UserLookup {

        /**
         * The userId argument is ignored: every lookup returns the signed-in account's user, or
         * null when there is none.
         */
        override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
            return AccountManager.accountInfo?.userInfo?.let { LiveRoomMsgLinkDataUser(it) }
        }

        override fun requestAvatar(
            userId: String,
            callback: CacheLoadCallback
        ) {
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
