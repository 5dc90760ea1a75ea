/*
 * Turns a raw live-room chat message into a styled SpannableStringBuilder. Text gathered with
 * appendText is split by parseSegments into plain runs and {#...#} markup payloads. appendSegment
 * renders each payload by its prefix (user, gift, fbtn, ftxt), using data from the UserLookup and
 * GiftLookup set on the builder. Images come from the process-wide drawableCache; when one is
 * missing, the builder starts a request and renders without it, and the callbacks fill the cache
 * and call readyListener so the caller can run build again. Head and tail spans are placed around
 * the rendered message.
 */
package app.cache

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import app.imageload.ImageLoader
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import org.json.JSONObject

class  LiveMsgSpanBuilder(val context: Context) {
    companion object MarkupFactory {
        /**
         * Shared by every builder instance. Gift ids, label URLs and user ids all key this one
         * map, so a drawable loaded for one message is reused by later builds. A key mapped to
         * null counts as missing, so the next build requests it again.
         */
        @JvmField val drawableCache = HashMap<String, Drawable?>()

        /**
         * Produces markup that parseSegments and the user branch of appendSegment read back; for
         * example, userId 42 gives {#user:{"showType":"full","userId":"42","clickable":"true"}#}.
         * The id is inserted unescaped, so an id containing a double quote yields JSON that fails
         * to parse, and build drops that segment. optBoolean accepts the quoted "true".
         */
        fun formatUserMarkup(userId: String) =

            "{#user:{\"showType\":\"%s\",\"userId\":\"%s\",\"clickable\":\"%s\"}#}".format("full", userId, true.toString())
    }

    /**
     * One piece of the parsed message. Plain pieces are appended as they are; the others hold a
     * markup payload without its {# and #} delimiters.
     */
    class Segment(val text: String? = null, val isPlain: Boolean = true)
    /**
     * Raw message including markup. Only build reads it, so text appended after a build shows up
     * on the next build.
     */
    var text = StringBuffer()
    var userLookup: UserLookup? = null
    var giftLookup: GiftLookup? = null
    var tailSpans = ArrayList<ReplacementSpan>()
    var headSpans = ArrayList<ReplacementSpan>()
    @JvmField var readyListener: ReadyListener? = null
    /**
     * Read during appendSegment and captured by each UserClickSpan, so changing it later does not
     * affect text that is already built.
     */
    var clickListener: UserClickSpan.ItemViewListener? = null

    fun appendText(origin: String) {
        text.append(origin)
    }

    fun addHeadSpan(span: ScaledDrawableSpan) {
        // Inserting at index 0 reverses the order: spans added A then B render as B A.
        headSpans.add(0, span)
    }

    fun addTailSpan(span: ReplacementSpan) {
        tailSpans.add(span)
    }

    interface DrawableReceiver {
        fun onDrawable(drawable: Drawable?)
    }

    /**
     * Renders head spans, then the parsed segments, then tail spans. Missing drawables only start
     * loads, so this can be called again once readyListener fires.
     */
    fun build(): SpannableStringBuilder {
        val segments = ArrayList<Segment>()
        parseSegments(0, segments)
        val builder = SpannableStringBuilder()
        for (span in headSpans) {
            val start = builder.length
            // A UnitSuffixSpan draws the characters it covers, so it gets its own suffix as text;
            // any other ReplacementSpan draws over a single placeholder character.
            builder.append(if (span is UnitSuffixSpan) span.suffix else "d")
            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (segment in segments) {
            // A segment that throws (bad JSON, an unparsable ftxt colour) is logged and skipped;
            // any text it appended before failing stays in the builder.
            try {
                appendSegment(builder, segment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        for (span in tailSpans) {
            val start = builder.length
            if (span is UnitSuffixSpan) {
                builder.append(span.suffix)
            } else {
                builder.append("d")
            }
            builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Plain segments are appended verbatim; markup payloads are dispatched by prefix, and a
     * payload that matches no prefix produces nothing.
     */
    fun appendSegment(builder: SpannableStringBuilder, segment: Segment) {
        val orgin = segment.text ?: return
        if (segment.isPlain) {
            builder.append(orgin)
            return
        }
        if (orgin.startsWith("user")) {
            // The JSON starts after the first colon. In user:{"showType":"full",...} that colon
            // directly follows the prefix, so the substring is the whole object.
            val start = orgin.indexOf(":") + 1
            val user = JSONObject(orgin.substring(start))
            val showType = user.optString("showType")
            val userId = user.optString("userId")
            val clickable = user.optBoolean("clickable", true)
            // An unknown user ends the segment before anything is appended, so the message simply
            // omits that user.
            val userBean = userLookup?.findUser(userId) ?: return
            val userStart = builder.length
            // Full mode appends badges in a fixed order (VIP, follow, level, rank, labels). Each
            // badge is placeholder text replaced by a ScaledDrawableSpan, and the bold, coloured
            // nickname comes last.
            if (showType == "full"){
                if (true== userBean.isVip) {
                    val flagStart = builder.length
                    builder.append("v")
                    builder.setSpan(ScaledDrawableSpan(context.getDrawable(R.drawable.metu_ic_flag_vip),1f, 3,
                        4,0),flagStart,builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (true== userBean.isFollow) {
                    val flagStart = builder.length
                    builder.append("f")
                    builder.setSpan(ScaledDrawableSpan(context.getDrawable(R.drawable.metu_ic_flag_fan),1f, 3,
                        4,0),flagStart,builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val userLevel = userBean.level
                // Levels 1 to 10 pick their own badge. Any higher level falls back to the level 1
                // badge, and a null or non-positive level shows none.
                if ( userLevel!= null && userLevel > 0) {
                    val flagStart = builder.length
                    builder.append("lv")
                    builder.setSpan(ScaledDrawableSpan(context.getDrawable(when (userLevel) {
                        1 -> R.drawable.metu_ic_flag_v1
                        2 -> R.drawable.metu_ic_flag_v2
                        3 -> R.drawable.metu_ic_flag_v3
                        4 -> R.drawable.metu_ic_flag_v4
                        5 -> R.drawable.metu_ic_flag_v5
                        6 -> R.drawable.metu_ic_flag_v6
                        7 -> R.drawable.metu_ic_flag_v7
                        8 -> R.drawable.metu_ic_flag_v8
                        9 -> R.drawable.metu_ic_flag_v9
                        10 -> R.drawable.metu_ic_flag_v10
                        else -> R.drawable.metu_ic_flag_v1
                    }),1f, 3,
                        4,0),flagStart,builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if( userBean.rank==1|| userBean.rank==2|| userBean.rank==3){
                    val flagStart = builder.length
                    builder.append("r")

                    // The else branch cannot be reached while the enclosing if admits only ranks 1
                    // to 3; it throws if the two ever disagree.
                    builder.setSpan(ScaledDrawableSpan(context.getDrawable(when (userBean.rank) {
                        1 -> R.drawable.ic_live_room_no_1
                        2 -> R.drawable.ic_live_room_no_2
                        3 -> R.drawable.ic_live_room_no_3
                        else -> throw IllegalArgumentException("不存在的情况，出现了可能是if条件变动了")
                    }),1f, 3,
                        4,0),flagStart,builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val labels = userBean.labels
                if (labels != null) {
                    for (label in labels) {
                        val url = label.sourceUrl
                        if (url.isNullOrEmpty()) {
                            continue
                        }
                        // A label whose image is not cached is skipped for this build and loaded
                        // by URL; UrlDrawableTarget caches the result and signals readyListener.
                        var drawable = drawableCache.get(url)
                        if (drawable == null) {
                            // request 标签图片
                            ImageLoader.with(context)
                                    .load(url)
                                    .into(UrlDrawableTarget(url, this))
                        } else {
                            val start = builder.length
                            builder.append("r")
                            builder.setSpan(ScaledDrawableSpan(drawable, 1f, 3, 4, 0), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                val userNick = userBean.nickname
                if (userNick != null) {
                    val nickStart = builder.length
                    builder.append(userNick)
                    builder.setSpan(ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),nickStart,builder.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD),nickStart,builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }else if (showType == "avatar") {
                // Avatar mode shows the nickname, or a single space when there is none, as text
                // for the avatar span to cover; the avatar is looked up in drawableCache under the
                // user id.
                val userId = userBean.userId
                if (userId != null) {
                    val nickname = userBean.nickname
                    val index = builder.length
                    builder.append(nickname?: " ")
                    val drawable = drawableCache[userId]
                    if (drawable != null) {
                        // The avatar span covers exactly the nickname text, and the size span
                        // below enlarges that same range by 1.5.
                        builder.setSpan(ScaledDrawableSpan( drawable, 0f, 0, 14, 0),
                                index,
                                index + (nickname?: " ").length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                        builder.setSpan(RelativeSizeSpan(1.5f),
                                index,
                                builder.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // Without a cached avatar, the name is shown in a fixed pink colour and
                        // the avatar is requested through userLookup.
                        builder.setSpan(ForegroundColorSpan(0xffff99ff.toInt()),
                                index,
                                builder.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // request user avatar
                      userLookup?.requestAvatar(userId, CacheLoadCallback(userId, this))
                    }
                }
            } else {
                // Any other showType, including an empty or missing one, shows only the styled
                // nickname.
                if (userBean.nickname != null) {
                    val nickStart = builder.length
                    builder.append(userBean.nickname)
                    builder.setSpan(ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),nickStart,builder.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD),nickStart,builder.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            if (clickable) {
                // The click span covers everything appended for this user since userStart, badges
                // included, and reports the userId from the markup rather than from userBean.
                builder.setSpan(UserClickSpan(clickListener, userId),
                        userStart,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return
        }
        if (orgin.startsWith("gift")) {
            val start = orgin.indexOf(":") + 1
            val gift = JSONObject(orgin.substring(start))
            // Gift payload defaults: giftCode empty, count 1, showType short.
            val giftId = gift.optString("giftCode", "")
            val count = gift.optInt("count", 1)
            val showType = gift.optString("showType", "short")
            var drawable = drawableCache[giftId]
            // Nothing is appended until the gift icon is cached. The message renders without it,
            // and GiftDrawableCallback notifies readyListener when it arrives.
            if (drawable != null) {
                val index = builder.length
                builder.append("g")
                builder.setSpan(ScaledDrawableSpan(drawable, 1.5f, 0, 12, 0),
                        index,
                        index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The count label appears in full mode or when count is above one. A count of 3
                // appends "x3 " coloured, 1.5 times larger and italic, while a short gift with
                // count 1 shows only the icon.
                if (showType == "full" || count > 1) {
                    val countText = "x$count "
                    builder.append(countText)
                    builder.setSpan(ForegroundColorSpan(context.getColor(R.color.chatpad_textcolor_user_name)),
                            builder.length - countText.length,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(RelativeSizeSpan(1.5f),
                            builder.length - countText.length,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.ITALIC),
                            builder.length - countText.length,
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                giftLookup?.requestGift(giftId, GiftDrawableCallback(giftId, this))
            }
            return
        }
        if (orgin.startsWith("fbtn")) {
            val start = orgin.indexOf(":") + 1
            val btn = JSONObject(orgin.substring(start))
            // bgType 2, 3 and 4 select matching backgrounds. Any other value, including the 0
            // returned when the field is missing, uses the first background.
            val type = btn.optInt("bgType")
            val text = btn.optString("text")
            val index = builder.length
            builder.append(text)
            builder.setSpan(IconSpan(context.getDrawable(when (type) {
                2 -> R.drawable.metu_room_chat_pop_btn_2
                3 -> R.drawable.metu_room_chat_pop_btn_3
                4 -> R.drawable.metu_room_chat_pop_btn_4
                else -> R.drawable.metu_room_chat_pop_btn_1
            })),
                    index,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return
        }
        if (orgin.startsWith("ftxt")) {
            val start = orgin.indexOf(":") + 1
            val txt = JSONObject(orgin.substring(start))
            val text = txt.optString("text")
            val color = txt.optString("txtColor")
            val index = builder.length
            builder.append(text)
            // Color.parseColor throws IllegalArgumentException for a missing or malformed
            // txtColor. This happens after the text is appended, and build catches it.
            builder.setSpan(ForegroundColorSpan(Color.parseColor(color)),
                    index,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return
        }
    }

    /**
     * Recursively splits text from start into alternating plain and markup segments. For "hi
     * {#gift:{..}#} ok" it yields "hi ", "gift:{..}" and " ok". Markup at the very start produces
     * an empty plain segment first, which appends nothing.
     */
    fun parseSegments(start: Int, list: ArrayList<Segment>) {
        val begin = text.indexOf("{#", start)
        if (begin >= 0) {
            list.add(Segment(text.substring(start, begin), true))
            // The closing search starts after the opener, so the two characters of {# cannot be
            // read as a close.
            val end = text.indexOf("#}", begin + 2)
            if (end > begin) {
                list.add(Segment(text.substring(begin + 2, end), false))
                parseSegments(end + 2, list)
            } else {
                // unterminated markup: keep the rest as plain text
                list.add(Segment(text.substring(begin), true))
            }
        } else if (text.length > start) {
            // Trailing plain text is added only when at least one character remains.
            list.add(Segment(text.substring(start), true))
        }
    }

    /**
     * Fired by the drawable callbacks once a missing image lands in drawableCache.
     */
    interface ReadyListener {
        fun onReady()
    }

    /**
     * Implementations deliver the gift drawable to receiver; GiftDrawableCallback stores it under
     * the gift id.
     */
    interface GiftLookup {
        fun requestGift(giftId: String, receiver: DrawableReceiver)
    }

    /**
     * findUser supplies the data for user markup. requestAvatar is called only when drawableCache
     * has no avatar for the user id.
     */
    interface UserLookup {
        fun requestAvatar(userId: String, callback: CacheLoadCallback)
        fun findUser(userId: String): LiveRoomMsgLinkDataUser?
    }

}
