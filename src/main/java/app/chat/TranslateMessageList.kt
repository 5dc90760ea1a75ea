/*
 * Shows a vertical chat transcript in which received lines are translated as they are bound and
 * gift markers are drawn as images. The list owns its message items and its adapter: addMessage
 * appends an item, and the adapter's bind step renders the text, starts translation and requests
 * the author's avatar. Translations are cached by original text in translatedTexts, which the
 * adapter checks before asking Translator through a callback given the holder, text and position.
 * Six invisible placeholder items are added at construction and the layout stacks from the end, so
 * real messages start near the bottom. A spacing decoration pads each row and doubles the gap at
 * the outer edges.
 */
package app.chat

import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.util.LanguageUtil
import app.account.util.ContentLengthResolver
import app.analytics.EventType
import app.avatar.OssImageUrl
import app.common.LogBuffer
import app.config.RemoteConfig
import app.friend.FriendCache
import app.gift2.GiftModel
import app.guard.ChatSafetyUtils
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.translate.Translator

import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TranslateEventLog
import com.pelrito.meet.widget.VerticalImageSpan

class TranslateMessageList : RecyclerView {

    /**
     * needsTranslation decides whether binding requests a translation; placeholder rows are laid
     * out but drawn invisible.
     */
    class MessageItem(
        var userId: String?,
        var needsTranslation: Boolean,
        var text: String?,
        var extra: String?
    ) {
        var placeholder = false
    }

    //转化结果用于复用
    @JvmField val translatedTexts = hashMapOf<String, String>()

    /**
     * Holds only the most recent Translate event, because each new translation request in
     * onBindViewHolder replaces it.
     */
    private var translateLog: TranslateEventLog? = null

    //翻译明细上报标志
    private var uploadEnabled: Boolean = false

    /**
     * Returns the list's own MessageAdapter with its concrete type, so callers need no cast.
     */
    override fun getAdapter(): MessageAdapter? {
        return adapter
    }

    /**
     * Appends a chat line and scrolls to it; received lines (needsTranslation) get translated,
     * this user's own lines do not. extra carries the message timestamp.
     */
    fun addMessage(userId: String?, text: String?, extra: String?, needsTranslation: Boolean) {
        items.add(MessageItem(userId, needsTranslation, text, extra))
        // The new item is always at the last index, so only that row is inserted and then scrolled
        // into view.
        adapter.notifyItemInserted(items.size - 1)
        scrollToPosition(items.size - 1)
    }

    /**
     * The stored name is attached to every TranslateBegin event logged after this call.
     */
    fun setChannelName(channel_name : String?){
        channelName = channel_name
    }

    inner class MessageViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val rootView = rootView
        @JvmField val list: TranslateMessageList = this@TranslateMessageList
        val contentView = rootView.findViewById<TextView>(R.id.content)
        val avatarView = rootView.findViewById<AppCompatImageView>(R.id.avatar)
        val translationView = rootView.findViewById<TextView>(R.id.tv_tran)
        val divider = rootView.findViewById<View>(R.id.line)
        /**
         * The item currently bound. onBindViewHolder compares against it to skip rebinding, and
         * avatarCallback compares user ids against it because a recycled holder can still receive
         * an older lookup.
         */
        var message: MessageItem? = null

        /**
         * Runs when FriendCache returns a user. The image is applied only if that user still wrote
         * the bound message, so a late result for a recycled row is dropped.
         */
        val avatarCallback = ValueCallback<UserInfo> {
            (it as UserInfo?)?.let { userInfo ->
                message?.let { msg ->
                    msg.userId?.let { uid ->
                        if (uid == userInfo.userId) {
                            // Gender 1 selects the male default head and any other value selects
                            // the female one; the chosen image is shown as the placeholder while
                            // the avatar loads.
                            val placeholder = DrawableHelper.loadDrawable(
                                if (userInfo.gender == 1)
                                    "_head_nor_male_140x140.png"
                                else
                                    "_head_nor_famale_140x140.png"
                            )
                            LogBuffer.Holder.instance.logInfo("VideoChat", "Message item start load opposite user avatar:" + userInfo.avatarThumbUrl)

                            val avatarThumbUrl = userInfo.avatarThumbUrl
                            val avatarModel: Any = if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!)
                            GlideRequests.withContext(context).load(avatarModel)
                                .placeholder(placeholder)
                                .apply(app.imageload.ImageOptions.circleOptions())
                                .into(avatarView);
                        }
                    }
                }
            }
        }
    }

    private var inflater: LayoutInflater? = null
    /**
     * Created once with the view; it reads items and translatedTexts straight from the enclosing
     * list.
     */
    private val adapter = MessageAdapter()

    /**
     * Begins with the six constructor placeholders and real messages are appended after them, so
     * adapter positions include those placeholders.
     */
    private val items = ArrayList<MessageItem>()

    @JvmField var layoutManager: LinearLayoutManager? = null

    private var channelName : String? = null

    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as MessageViewHolder
            val item = items[position]
            // Identity check: binding the same item to the same holder again would repeat text
            // parsing, logging and the avatar fetch, so the method returns early.
            if (item === holder.message) {
                return
            }

            // Placeholder rows are INVISIBLE rather than GONE so they still take up height.
            holder.rootView.visibility = if (item.placeholder) View.INVISIBLE else View.VISIBLE
            holder.message = item
            // Null text clears the view here; non-empty text is cleared again and rebuilt piece by
            // piece below.
            holder.contentView.text = item.text
            item.text?.let {
                if (!it.isNullOrEmpty()) {
                    holder.contentView.text = ""
                    if (!it.contains("%#")) {
                        holder.contentView.text = it
                    } else {
                        // Parts are split on %# with trailing empty parts dropped; e.g. "a%#b%#"
                        // gives ["a", "b"], and each part is then tried as a gift key in order.
                        val keys = it.split("%#").dropLastWhile { part -> part.isEmpty() }
                        for (key in keys) {
                            val giftDisplay = GiftModel.giftDisplayMap[key]
                            if (giftDisplay != null) {
                                val appHelper = App.instance!!
                                val res = appHelper.resources
                                val resource = res.getIdentifier(
                                    giftDisplay.imageId,
                                    "mipmap",
                                    appHelper.packageName
                                )
                                androidx.core.content.res.ResourcesCompat.getDrawable(res, resource, appHelper.theme)?.let { drawable ->
                                    val spannableString = SpannableString(key)
                                    // The drawable is fixed at 70x70 pixels and spans the whole
                                    // key, so the key's characters are shown as the image.
                                    drawable.setBounds(0, 0, 70, 70)
                                    val imageSpan = VerticalImageSpan(drawable)
                                    spannableString.setSpan(
                                        imageSpan,
                                        0,
                                        spannableString.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    holder.contentView.append(spannableString)
                                }
                            } else {
                                // A gift that is known to GiftModel but absent from the local
                                // display map has its thumbnail loaded on the I/O scheduler by
                                // DeferredTask kind 0. The result is handed on the main thread to
                                // DrawableCallback with the key, so it can arrive after later
                                // parts were appended.
                                val giftSend = GiftModel.findGift(key)
                                if (giftSend != null) {
                                    val url = giftSend.iconThumbPath
                                    //解析加载drawable
                                    val consumer = DrawableCallback(holder, key)
                                    io.reactivex.Observable.create(DeferredTask(0, holder, url)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe { consumer.onReceiveValue(it) }
                                } else {
                                    // A part that matches no gift is appended as plain text.
                                    holder.contentView.append(key)
                                }
                            }
                        }
                    }
                }
            }


            val uid = item.userId
            val content = item.text
            val needTrans = item.needsTranslation


            // 调翻译
            if (!content.isNullOrEmpty() && needTrans) {
                // translatedTexts also marks requests in flight: an empty string is stored before
                // the request, so binding the same text again before the reply shows the
                // translation row with empty text rather than sending a second request.
                if (translatedTexts.containsKey(content)) {
                    holder.divider.visibility = View.VISIBLE
                    holder.translationView.visibility = View.VISIBLE
                    holder.translationView.text = translatedTexts[content]
                } else {
                    holder.divider.visibility = View.GONE
                    holder.translationView.visibility = View.GONE

                    translatedTexts[content] = ""

                    val language = LanguageUtil.getTargetLanguage()
                    // Special users get no TranslateBegin event, but their text is still sent for
                    // translation.
                    if (!ChatSafetyUtils.isSpecialUser(uid)) {
                        val eventLog = TranslateEventLog("TranslateBegin", "call")
                        // The original text goes into the log only for type-two accounts, and only
                        // when the remote flag enables detail upload.
                        if (ContentLengthResolver.isTypeTwoAccount() && uploadEnabled) {
                            eventLog.original_text = content
                        }
                        eventLog.target_lang = language
                        eventLog.channel_name = channelName
                        LogServer.instance.logByType(EventType.TranslateEvent, eventLog)
                    }
                    // If the text starts with a double quote, every double quote is removed before
                    // sending; text that does not start with one keeps its quotes. The cache key
                    // and the callback still use the unfiltered content.
                    val filterContent = if (content.startsWith("\"")) content.replace("\"", "") else content
                    Translator.InstanceHolder.INSTANCE.translate(TextTranslationCallback(holder, content, position), filterContent)
                    translateLog = TranslateEventLog("Translate", "call")
                    // text_size is the length of the unfiltered text.
                    translateLog?.text_size = content.length
                    LogServer.instance.logByType(EventType.TranslateEvent, translateLog)
                }
            } else {
                // The user's own lines and empty text hide the translation row and its divider.
                holder.divider.visibility = View.GONE
                holder.translationView.visibility = View.GONE
            }

            // Each fresh bind with a user id requests the user again, and the result comes back
            // through the holder's avatarCallback.
            if(!uid.isNullOrEmpty()){
                FriendCache.Holder.instance.fetchUser(
                    context,
                    uid,
                    false,
                    holder.avatarCallback
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses a single layout; inflater is set in the constructor before the
            // adapter is attached.
            val view = inflater!!.inflate(R.layout.temporary_message_item, parent, false)
            return MessageViewHolder(view)
        }

    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            // A view that is being removed can report NO_POSITION; it then gets no offsets.
            if (pos == RecyclerView.NO_POSITION) {
                return
            }
            val len = state.itemCount
            // 首项顶部、末项底部使用双倍间距
            var bottomSpacing = spacing
            // With spacing 3, the first row gets top 6 and bottom 3, the last row gets top 3 and
            // bottom 6, and the others get 3 and 3. A single row counts as the first, so its
            // bottom stays 3.
            if (pos == 0) {
                outRect.top = spacing * 2
            } else if (len > 0 && pos == len - 1) {
                outRect.top = spacing
                bottomSpacing = spacing * 2
            } else {
                outRect.top = spacing
            }
            outRect.bottom = bottomSpacing
        }
    }

    /**
     * Pixel gap taken from a dimension resource and truncated to Int. It is set in setLayout after
     * the decoration is added, and offsets are computed at layout time, after the constructor has
     * set it.
     */
    private var spacing: Int = 0

    private val spacingDecoration = SpacingDecoration()


    constructor(context: Context) : super(context) {
        inflater = LayoutInflater.from(context)
        // 0..5 is inclusive, so six placeholder rows are added.
        for (i in 0..5) {
            val item = MessageItem(null, false, null, null)
            item.placeholder = true
            items.add(item)
        }

        setAdapter(adapter)

        setLayout(context)

        addOnScrollListener(ScrollLogListener(this))

        //服务器配置翻译明细上报标志;1:上报;其他:不上报
        uploadEnabled = "1" == RemoteConfig.Holder.instance.getString("translation_detail_upload", "0")
    }

    private fun setLayout(context: Context) {

        layoutManager = LinearLayoutManager(context)

        layoutManager?.let {
            it.orientation = RecyclerView.VERTICAL
            // stackFromEnd anchors content to the bottom, so with the placeholders in front, new
            // messages appear at the bottom as in a chat.
            it.stackFromEnd = true
            layoutManager = it;
            setLayoutManager(it)
        }


        addItemDecoration(spacingDecoration)
        spacing = context.resources.getDimension(R.dimen.dimen_3gMsYp_3dp).toInt()
    }
}
