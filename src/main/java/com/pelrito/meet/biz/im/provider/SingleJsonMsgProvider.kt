/*
 * Renders messages whose JSON content carries a contentType: "tpp" cards and "gift" cards share
 * one layout, and bindView hides both sections before showing the one that applies. A tpp card
 * sends a "show" event once per message uId, then shows either the title, image and button from
 * the JSON or, when the strategy flag enableFollow is off, a white bubble with a "not valid"
 * notice. A gift card picks its icon either from a local mipmap resource or from a remote
 * thumbnail, and its text and colors from the message direction. A click on a tpp card opens
 * tppUrl through JsBridge. Conversation summaries use tppOutsideTitle, a gift label, or the raw
 * content.
 */
package com.pelrito.meet.biz.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.common.AppContextHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.im.message.SingleJsonMsg
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyTrack
import app.avatar.OssImageUrl
import app.analytics.EventType
import app.gift2.GiftModel
import app.imageload.DrawableHelper
import app.imageload.ImageRequestManager
import app.strings.StringsLoader
import app.webdialog.JsBridge
import strings.StringResources
import payment.TppLogger
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.AutoLinkTextView
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import androidx.annotation.Keep

@Keep
@ProviderTag(messageContent = SingleJsonMsg::class)
open class SingleJsonMsgProvider : IContainerItemProvider.MessageProvider<SingleJsonMsg?>() {

    /**
     * uIds that have already sent the tpp "show" event; it is only ever added to, so it grows by
     * one for each distinct message that is shown.
     */
    private var cacheLog: MutableList<String> = ArrayList()

    /**
     * Example: a "gift" message gives "[" + the localized "gift" string + "]"; an unknown
     * contentType gives the raw JSON content.
     */
    private fun getCusContentSummary(data: SingleJsonMsg): CharSequence {
        return when (data.contentType) {
            "tpp" -> getOutSideTitle(data)
            "gift" -> "["+ StringsLoader.getString("gift") + "]"
            else -> data.content
        }
    }

    override fun bindView(v: View, position: Int, data: SingleJsonMsg?, message: UIMessage) {
        // A null data throws here; an empty contentType returns with both sections left as they
        // were.
        if (TextUtils.isEmpty(data!!.contentType)) return
        // Reused views may still show the previous message's section, so both are hidden before
        // the branch picks one.
        v.findViewById<View>(R.id.tpp_root).visibility = View.GONE
        v.findViewById<View>(R.id.send_gift_root).visibility = View.GONE
        when (data.contentType) {
            "tpp" -> {
                if (!cacheLog.contains(message.uId)) {
                    cacheLog.add(message.uId)
                    LogServer.trackEvent(
                        EventType.TppGlobalEvent, PartyTrack(
                            "show",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "im"
                        )
                    )
                }
                // 策略关闭时只显示不可用提示
                if (StrategyManager.getInstance().strategy.enableFollow /* isNewTppUsable */) {
                    // rootView is looked up but not used in this branch.
                    var rootView = v.findViewById<LinearLayout>(R.id.root)
                    var tppRoot = v.findViewById<ConstraintLayout>(R.id.tpp_root)
                    var tppTitle = v.findViewById<TextView>(R.id.tpp_title)
                    var tppImage = v.findViewById<ImageView>(R.id.tpp_image)
                    var tppButton = v.findViewById<TextView>(R.id.tpp_button)
                    tppRoot.visibility = View.VISIBLE
                    try {
                        // Malformed JSON is caught below, which leaves tppRoot visible with
                        // whatever text it held before.
                        var obj = JSONObject(data.content)

                        var title = obj.optString("tppTitle")
                        var imgUrl = obj.optString("tppImageUrl");
                        var url = obj.optString("tppUrl")
                        // Without a tppUrl the section stays visible but its fields are not filled
                        // in.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // Title, button and image are set only on received messages; sent tpp
                        // cards keep the layout's own contents.
                        if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                            tppTitle.text = title
                            tppButton.text = StringResources.getString("tpp_button")
                            Glide.with(v.context).load(imgUrl).into(tppImage)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    var rootView = v.findViewById<LinearLayout>(R.id.root)
                    var tppRoot = v.findViewById<ConstraintLayout>(R.id.tpp_root)
                    var tppTitle = v.findViewById<TextView>(R.id.tpp_title)
                    var tppImage = v.findViewById<ImageView>(R.id.tpp_image)
                    var tppButton = v.findViewById<TextView>(R.id.tpp_button)

                    // This branch hides the image and button and shows only the notice text on a
                    // white bubble with radius 5.
                    tppImage.visibility = View.GONE
                    tppButton.visibility = View.GONE
                    tppRoot.visibility = View.VISIBLE
                    tppTitle.text = StringResources.getString("tpp_not_valid")
                    rootView.background =
                        DrawableHelper.createRoundedDrawable(v.context, Color.WHITE, 5)
                }
            }
            "gift" -> {
                // The view returned by newView must have a LinearLayout root, or this cast throws.
                var rootView = v as LinearLayout
                var giftRoot = v.findViewById<ConstraintLayout>(R.id.send_gift_root)
                var giftMessageTV = v.findViewById<AutoLinkTextView>(R.id.send_gift_msg)
                var giftImage = v.findViewById<AppCompatImageView>(R.id.send_gift_img)
                // The section stays hidden until every check below passes.
                giftRoot.visibility = View.GONE
                try {
                    var obj = JSONObject(data.content)
                    // getString throws JSONException if a key is missing; the catch then leaves
                    // the gift section hidden.
                    var giftCode = obj.getString("giftCode");
                    var fromUserName = obj.getString("fromUserName");
                    var toUserName = obj.getString("toUserName");
                    // toUserName is not checked, so a sent card can show an empty name.
                    if (TextUtils.isEmpty(giftCode) || TextUtils.isEmpty(fromUserName)) {
                        return;
                    }
                    var icon: String? = "";
                    var giftText = "";
                    var iconRes = 0;
                    // Special gifts use a remote thumbnail path; all other gifts must be listed in
                    // giftDisplayMap, or binding stops here.
                    if (GiftModel.isSpecialGift(giftCode)) {
                        var giftSend = GiftModel.findGift(giftCode);
                        if (giftSend != null) icon = giftSend.iconThumbPath;
                    } else {
                        var giftDisplay = GiftModel.giftDisplayMap.get(giftCode) ?: return;
                        // getIdentifier returns 0 when no mipmap has that name, which sends the
                        // code to the remote-icon branch below.
                        iconRes = AppContextHolder.context.getResources().getIdentifier(
                            giftDisplay.imageId,
                            "mipmap",
                            AppContextHolder.context.packageName
                        );
                    }
                    // Received gifts get a white bubble with black text; sent gifts get a bubble
                    // in color_primary.
                    if (message.messageDirection == Message.MessageDirection.RECEIVE) {
                        rootView.background = DrawableHelper.createRoundedDrawable(
                            v.context,
                            Color.WHITE,
                            5
                        )
                        giftMessageTV.setTextColor(ContextCompat.getColor(AppContextHolder.context, android.R.color.black))
                        giftText = "$fromUserName send You a gift";
                    } else {
                        rootView.background = DrawableHelper.createRoundedDrawable(
                            v.context,
                            v.context.getColor(R.color.color_primary),
                            5
                        )
                        giftMessageTV.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_OTNUW9))
                        giftText = "You send $toUserName a gift";
                    }
                    giftRoot.visibility = View.VISIBLE
                    giftMessageTV.text = giftText

                    // A local resource wins over a thumbnail URL; if neither is set, the image
                    // view keeps its previous drawable.
                    if (iconRes != 0) {
                        giftImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                AppContextHolder.context,
                                iconRes
                            )
                        )
                    } else if (!TextUtils.isEmpty(icon)) {
                        com.bumptech.glide.Glide.with(giftImage).load(
                            if (TextUtils.isEmpty(icon)) "" else OssImageUrl(
                                icon!!
                            )
                        ).into(giftImage)
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun newView(context: Context, group: ViewGroup?): View {
        // Inflating with no parent leaves the root without parent layout params.
        return LayoutInflater.from(context).inflate(R.layout.view_single_json, null)
    }

    override fun onItemClick(
        view: View?,
        i: Int,
        data: SingleJsonMsg?,
        message: UIMessage
    ) {
        // Only tpp cards react to clicks, and only when enableFollow is on and tppUrl is
        // non-empty.
        when (data!!.contentType) {
            "tpp" -> {
                if(!StrategyManager.getInstance().strategy.enableFollow /* isNewTppUsable */) return
                var url = getTppUrl(data)
                if(!TextUtils.isEmpty(url))  {
                    val tppLogger = TppLogger.SingletonHolder.instance
                    TppLogger.onPaymentResult("click", "", "", "")
                    // Marks the shared logger as clicked before the page is opened.
                    tppLogger.clicked = true

                    // With no current activity the click is recorded but no page is opened.
                    if (App.ActivityStack.currentActivity != null) {
                        JsBridge.openTppPage(
                            App.ActivityStack.currentActivity!!,
                            url,
                            UUID.randomUUID().toString(),
                            "im"
                        )
                    }
                }
            }
        }
    }

    override fun getContentSummary(data: SingleJsonMsg?): Spannable? {
        // Returns null when data or its content is missing; self-destructing messages show the
        // burn string instead of their content.
        return if (data != null && !TextUtils.isEmpty(data.content)) {
            if (data.isDestruct) {
                SpannableString(AppContextHolder.context.getString(io.rong.sight.R.string.rc_message_content_burn))
            } else SpannableString(getCusContentSummary(data))
        } else null
    }

    /**
     * optString returns "" for a missing key, and bad JSON also returns "", so callers never get
     * null.
     */
    open fun getOutSideTitle(data: SingleJsonMsg): String {
        try {
            var obj = JSONObject(data.content)
            return obj.optString("tppOutsideTitle");
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return "";
    }

    /**
     * Parsed the same way as getOutSideTitle; an empty result makes onItemClick do nothing.
     */
    open fun getTppUrl(data: SingleJsonMsg): String {
        try {
            var obj = JSONObject(data.content)
            return obj.optString("tppUrl");
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return "";
    }

    companion object {
        private const val TAG = "SingleJsonMsgProvider"
    }
}
