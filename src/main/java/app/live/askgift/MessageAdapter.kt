/*
 * Adapter for the chat list of a live room, backed by msgList for rows and linkUsers for user
 * lookup. Batches come in through addObjects, showMessages or showMessagesAtBottom and end in one
 * of two paths. mergeMessages folds gift combos, replaces rows with the same clientIdentifier and
 * appends the rest. appendMessage only keeps a single viewer-status row current. Each row's
 * messageType picks its layout and holder, and link-user holders get event subscriptions only
 * while attached to the window.
 */
package app.live.askgift

import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.account.util.EventStreams
import app.cache.CacheLoadCallback
import app.cache.LiveMsgSpanBuilder
import app.callback.AvatarLoader
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBaseBinding
import app.databinding.ImageTextBinding4
import app.databinding.SpanTextBinding
import com.lorsavio.meet.R
import app.gift.GiftRepository
import app.live.AppSingleton
import app.live.LiveRoomCallbacks
import app.collections.CollectionUtils2
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessageExtra
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class MessageAdapter(liveRoomClickDelegate: LiveRoomCallbacks) : RecyclerView.Adapter<MessageViewHolder>(), LiveMsgSpanBuilder.UserLookup, LiveMsgSpanBuilder.GiftLookup {
    /**
     * Passed to every holder created in onCreateViewHolder.
     */
    val clickDelegate = liveRoomClickDelegate
    /**
     * Each structural change to this list is followed by the matching notify call, so adapter
     * positions stay equal to list indices.
     */
    var msgList = ArrayList<ChatMessageWrapper>()
    /**
     * Keyed by userId, so a later user with the same id replaces the earlier entry.
     */
    var linkUsers = ArrayMap<String, LiveRoomMsgLinkDataUser>()

    /**
     * The adapter passes itself into each holder it creates, so rows can resolve ids gathered from
     * all packages received so far.
     */
    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        return linkUsers[userId]
    }

    override fun requestAvatar(userId: String, callback: CacheLoadCallback) {
        // For an id not in linkUsers nothing is loaded and the callback is not handed on.
        linkUsers[userId]?.let {
            AvatarLoader.load(it.avatarUrl, MessageAvatarCallback(callback))
        }
    }

    override fun requestGift(giftId: String, callback: LiveMsgSpanBuilder.DrawableReceiver) {
        GiftRepository.requestGift(giftId, callback)
    }

    fun addLinkUsers(list: List<LiveRoomMsgLinkDataUser>) {
        for (user in list) {
            linkUsers[user.userId] = user
        }
    }

    /** Shows the messages of a package: its linked users first, then type 102 (viewer status) in place or the others merged in. */
    fun addObjects(pkg: LiveRoomChatMessagePkg) {
        // Linked users are stored before any row is inserted, so lookups made while the new rows
        // bind can find them.
        pkg.linkUserData?.let { addLinkUsers(it) }
        @Suppress("UNCHECKED_CAST")
        val messages = ArrayList(pkg.message ?: return) as ArrayList<LiveRoomChatMessage<Any>>
        if (messages.isEmpty()) return
        // Only the first message's type picks the path for the whole batch.
        if (messages[0].messageType == 102) appendMessage(messages) else mergeMessages(messages)
    }

    /** Shows [messages] merged into the list: a combo already shown is folded into the new one. */
    fun showMessages(messages: List<LiveRoomChatMessage<*>>) {
        if (messages.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        mergeMessages(ArrayList(messages) as ArrayList<LiveRoomChatMessage<Any>>)
    }

    /** Shows [messages] appended at the bottom of the list. */
    fun showMessagesAtBottom(messages: List<LiveRoomChatMessage<*>>) {
        if (messages.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        appendMessage(ArrayList(messages) as ArrayList<LiveRoomChatMessage<Any>>)
    }

    fun mergeMessages(newMessages: ArrayList<LiveRoomChatMessage<Any>>) {
        val list = ArrayList(newMessages)
        val checked = ArrayList<LiveRoomChatMessage<Any>>()
        // fold later parts of the same combo within the new batch into the earlier message
        for (i in 0 until list.size) {
            for (j in i + 1 until list.size) {
                // A message already folded into an earlier one is skipped, so each combo part is
                // added only once.
                if (list[j].contentObj != null && !checked.contains(list[j])) {
                    if (list[j].contentObj is LiveRoomChatMessageExtra && !(list[j].contentObj as LiveRoomChatMessageExtra).comboId.isNullOrEmpty() && (list[j].contentObj as LiveRoomChatMessageExtra).comboId == (list[i].contentObj as? LiveRoomChatMessageExtra)?.comboId) {
                        // Example: a batch A, B, C sharing one comboId with amounts 1, 2 and 3. At
                        // i = 0, A becomes 3 and then 6. B and C go into checked and are removed
                        // below, leaving A alone.
                        list[i].contentObj = mergeCombo(list[j].contentObj as LiveRoomChatMessageExtra, list[i].contentObj as LiveRoomChatMessageExtra)
                        checked.add(list[j])
                    }
                }
            }
        }
        list.removeAll(CollectionUtils2.asCollection(checked))

        // messages already shown are replaced in place
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            for (i in 0 until msgList.size) {
                // Only the first row with the same clientIdentifier is replaced. The message then
                // leaves list, so it is not appended again.
                if (message.clientIdentifier == msgList[i].message.clientIdentifier) {
                    msgList[i] = ChatMessageWrapper(message)
                    notifyItemChanged(i)
                    iterator.remove()
                    break
                }
            }
        }
        // This second pass goes over rows already shown, against the messages still to be
        // appended.
        val localIterator = msgList.listIterator()
        while (localIterator.hasNext()) {
            val chatMessage = localIterator.next()
            var removed = false
            for (message in list) {
                // is Combo ?
                if (chatMessage.message.contentObj is LiveRoomChatMessageExtra && !(chatMessage.message.contentObj as LiveRoomChatMessageExtra).comboId.isNullOrEmpty() && (chatMessage.message.contentObj as LiveRoomChatMessageExtra).comboId == (message.contentObj as? LiveRoomChatMessageExtra)?.comboId) {
                    localIterator.remove()
                    // The shown total is folded into the incoming message, which is appended at
                    // the bottom, so a running combo moves to the end of the list.
                    message.contentObj = mergeCombo(message.contentObj as LiveRoomChatMessageExtra, chatMessage.message.contentObj as LiveRoomChatMessageExtra)
                    // After remove(), nextIndex() equals the removed row's index. If the row at
                    // index 4 is removed, position 4 is notified.
                    notifyItemRemoved(localIterator.nextIndex())
                    removed = true
                    break
                }
            }

            // drop old type 102 messages of other users
            if (!removed && chatMessage.message.messageType == 102 && !isSelf(chatMessage.message.fromUserId)) {
                localIterator.remove()
                notifyItemRemoved(localIterator.nextIndex())
            }
        }
        // Whatever survived folding and replacement is wrapped and added after the last row.
        val tempMessages = ArrayList<ChatMessageWrapper>()
        for (item in list) {
            tempMessages.add(ChatMessageWrapper(item))
        }
        if (tempMessages.size > 0) {
            val insertStart = msgList.size
            msgList.addAll(tempMessages)
            notifyItemRangeInserted(insertStart, tempMessages.size)
        }
    }

    /**
     * Only newMessages[0] is looked at, and only a type 102 message changes the list here.
     */
    fun appendMessage(newMessages: ArrayList<LiveRoomChatMessage<Any>>) {
        if (newMessages.isEmpty()) {
            return
        }

        val item = newMessages[0]

        // A null channelId passes the check. A channelId different from AppSingleton.label drops
        // the batch.
        if (item.channelId != null && item.channelId != AppSingleton.label) {
            return
        }

        if (item.messageType == 102) {
            // the last message is reused when it is another user's type 102 message
            val viewStatusItem = if (msgList.isEmpty()) {
                null
            } else {
                CollectionUtils2.lastItem(msgList).takeIf {
                    it.message.messageType == 102 && !isSelf(it.message.fromUserId)
                }
            }
            if (viewStatusItem == null) {
                val wrapper = ChatMessageWrapper(item)
                msgList.add(wrapper)
                notifyItemInserted(msgList.size - 1)
            } else {
                // The wrapper is changed in place, so the last row keeps its position and is only
                // rebound.
                viewStatusItem.message = item
                notifyItemChanged(msgList.size - 1)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null type maps to 301, which is not a special case in onCreateViewHolder, so it gets
        // the common bubble.
        return msgList[position].message.messageType ?: 301
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val holder: MessageViewHolder
        when (viewType) {
            // View types 100001 and 100002 come straight from messageType and get their own
            // layouts and holders.
            100001 -> {
                val binding: ImageTextBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.metulive_msg_follow,
                    parent,
                    false
                )
                holder = LinkUserMessageHolder(binding, clickDelegate, this, this)
            }
            100002 -> {
                val binding: ImageTextBinding4 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.metulive_msg_ask,
                    parent,
                    false
                )
                holder = AskMessageViewHolder(binding, clickDelegate, this)
            }
            else -> {
                val binding: SpanTextBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.metulive_msg_bubble_common,
                    parent,
                    false
                )
                // Without a movement method, clickable spans in the bubble text would not react to
                // taps.
                binding.contentText.movementMethod = LinkMovementMethod.getInstance()
                holder = ChatMessageHolder(binding.root, binding, clickDelegate, this, this)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return msgList.size
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // A position past the end of msgList is not bound.
        if (msgList.size > position) {
            holder.bindMessage(msgList[position])
        }
    }

    override fun onViewAttachedToWindow(holder: MessageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // New subscriptions are made on every attach and cleared on detach. A recycled holder
        // therefore only gets events for the message it currently shows.
        if (holder is LinkUserMessageHolder) {
            val followSubscription = EventStreams.followEvents
                .filter { holder.isSameUser(it) }
                .subscribe { holder.updateFollowState(it) }
            holder.disposable.add(followSubscription)
            val userSubscription = EventStreams.userEvents
                .filter { holder.matchesUserEvent(it) }
                .subscribe { holder.updateUserInfo(it) }
            holder.disposable.add(userSubscription)
        }
    }

    override fun onViewDetachedFromWindow(holder: MessageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LinkUserMessageHolder) {
            // clear() disposes the subscriptions but leaves the container usable for the next
            // attach.
            holder.disposable.clear()
        }
    }

    companion object {
        @JvmStatic
        fun isSelf(userId: String?): Boolean {
            if (userId != null) {
                val selfId = if (AccountManager.accountInfo?.userInfo != null) AccountManager.getUserId() else ""
                if (selfId != null && userId == selfId) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun mergeCombo(oldCombo: LiveRoomChatMessageExtra, newCombo: LiveRoomChatMessageExtra): LiveRoomChatMessageExtra {
            // Only comboId, comboFrom, comboTotalAmount, lastCount and amount are set; other
            // fields keep the defaults of a new instance. Example: old amount 2 and lastCount 5,
            // new amount 3 and lastCount 4, give amount 5 and lastCount 5.
            val result = LiveRoomChatMessageExtra()
            result.comboId = oldCombo.comboId
            result.comboFrom = maxOf(oldCombo.comboFrom, newCombo.comboFrom)
            result.comboTotalAmount = maxOf(oldCombo.comboTotalAmount, newCombo.comboTotalAmount)
            result.lastCount = maxOf(oldCombo.lastCount, newCombo.lastCount)
            result.amount = oldCombo.amount + newCombo.amount
            return result
        }
    }
}
