/*
 * Turns text containing markers of the form {#op:json#} into a SpannableString in which each
 * usable "open" marker is replaced by its visible text and made clickable. phrase scans for
 * markers and asks processOpenOperation to choose a span from the JSON "type". It then swaps each
 * marker for its text and attaches the span at that text's position. Clicks open a web page,
 * navigate a router path or request live channel info.
 */
package io.rong.imkit.fragment

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.download.LiveRoomRequestCallback
import app.live.LiveApi
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import org.json.JSONObject
import router.Router
import java.util.regex.Pattern

object IMTextPhraseManager {


    /**
     * Every link span shares linkColor and draws without an underline.
     */
    abstract class BaseClickSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = false
        }
    }

    class H5ClickSpan(val data: JSONObject) : BaseClickSpan() {
        override fun onClick(widget: View) {
            val url = data.optString("url")
            val title = data.optString("title")
            widget.context.startActivity(Intent(widget.context, HtmlWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            })
        }
    }

    class PageRouterSpan(val page: String?) : BaseClickSpan() {
        override fun onClick(widget: View) {
            // Page names not listed here leave the click with no effect.
            when (page) {
                "diamond_recharge" -> {
                    Router.getInstance()
                    Router.build("/recharge/center").withInt("recharge_type", 2).navigation()
                }


                "my_level" -> {
                    Router.getInstance()
                    Router.build("/user/level").navigation()
                }

                "my_decoration" -> {
                    Router.getInstance()
                    Router.build("/decorator/center").navigation()
                }
            }
        }
    }

    class LiveRoomClickSpan(val broadcastId: String?): BaseClickSpan(){
        override fun onClick(widget: View) {
            // A null id makes the click do nothing.
            broadcastId?.let { LiveApi.fetchChannelInfo(it, "", LiveRoomRequestCallback(null, null)) }
        }
    }

    /**
     * Parsed once, when the object is first used, and shared by all spans.
     */
    private val linkColor = Color.parseColor("#FFFF60E7")


    @JvmStatic
    fun phrase(text: String?): SpannableString? {

        if (text == null) {
            return null
        }

        var _text = text
        // Unescapes quotes so the embedded JSON parses, e.g. {#open:{\"type\":\"web\"}#} becomes
        // {#open:{"type":"web"}#}.
        _text = _text!!.replace("\\\"", "\"")

        val replacedMap = mutableMapOf<String, Pair<ClickableSpan, String>>()

        try {

            val pattern = Pattern.compile("\\{#(.+?)#\\}")
            val matcher = pattern.matcher(_text)
            while (matcher.find()) {
                val group = matcher.group()
                val json = group.replace("{#", "").replace("#}", "")
                // Splits at the first colon, so "open:{...}" gives the operator "open" and the
                // JSON after it. A marker that starts with a colon is skipped.
                val pos = json.indexOf(":")
                if (pos > 0) {
                    val opter = json.substring(0, pos)
                    val intent = json.substring(pos + 1)
                    // Malformed JSON throws here, which ends the whole scan, but markers already
                    // collected are kept.
                    val data = JSONObject(intent)
                    when (opter) {
                        "open" -> {
                            processOpenOperation(data)?.let {
                                // Keyed by the full marker text, so identical markers share one
                                // entry.
                                replacedMap[group] = it
                            }

                        }
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns null, not the plain text, when no marker produced a link.
        if (replacedMap.isEmpty()) {
            return null
        }

        // Every occurrence of each marker is replaced by its display text before any span is
        // placed.
        replacedMap.keys.forEach { key ->
            _text = _text!!.replace(key, replacedMap[key]?.second ?: "")
        }
        val ss = SpannableString(_text)
        replacedMap.values.forEach {
            // The span goes on the first place the display text appears in the final string.
            val start = ss.indexOf(it.second)
            ss.setSpan(it.first, start, start + it.second.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss


    }

    private fun processOpenOperation(data: JSONObject): Pair<ClickableSpan, String>? {
        val showText = data.optString("content") ?: return null
        val operation = data.optString("type")
        // Any other type returns null, so that marker stays in the text unchanged.
        when (operation) {
            "web" -> {
                return Pair(H5ClickSpan(data), showText)
            }

            "openPage" -> {
                return Pair(processOpenPage(data), showText)
            }

            "openLiveRoom" -> {
                // The JSON's userId is what the live-room span receives as its broadcast id.
                return Pair(LiveRoomClickSpan(data.optString("userId")), showText)
            }
        }
        return null
    }


    private fun processOpenPage(data: JSONObject): ClickableSpan {
        val pageName = data.optString("pageName")
        return PageRouterSpan(pageName)
    }


}
