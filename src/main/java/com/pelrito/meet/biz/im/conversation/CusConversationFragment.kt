/*
 * Adds a free-chat limit to the chat fragment. Once the view exists, initFragment subscribes to
 * the gift count stream and reads the strategy. The limit is skipped when it is disabled, when the
 * peer is in either blacklist or the exempt list, or when the user pays or is VIP. Otherwise the
 * input hint shows the remaining free-chat count, or the chat-now overlay appears when that count
 * is zero. A positive gift count hides the overlay again, and the subscription is disposed on
 * destroy.
 */
package com.pelrito.meet.biz.im.conversation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.pelrito.meet.biz.strategy.StrategyManager
import app.account.util.EventStreams
import io.rong.imkit.fragment.ConversationFragment
import io.rong.sight.R
import observers.CallbackObserver
import app.account.AccountManager
import app.chat3.FreeChatLimitClickListener

open class CusConversationFragment : ConversationFragment() {
    var rootView: View? = null
    var editText: EditText? = null
    var disposable: io.reactivex.disposables.Disposable? = null

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This view is kept so that initFragment can find the input box and the overlay. If the
        // superclass returns null, initFragment does none of its extra work.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    final override fun initFragment(uri: Uri?) {
        super.initFragment(uri)
        if (rootView != null) {
            // The subscription starts before the strategy checks and the early return, so gift
            // counts are followed in every chat that has a view.
            disposable = EventStreams.giftCountStream.subscribe { count -> onGiftCountChanged(count) }
            try {
                val assistant = StrategyManager.InstanceHolder.instance
                if (!assistant.getStrategy().chatLimitDisabled) {
                    // Merges both blacklists, skipping either one when it is null. Duplicate ids
                    // do no harm because the list is only used for contains.
                    var ids = ArrayList<String?>()
                    if (assistant.getStrategy().officialBlackListUserIds != null) {
                        ids.addAll(assistant.getStrategy().officialBlackListUserIds)
                    }
                    if (assistant.getStrategy().extraOfficialBlackListUserIds != null) {
                        ids.addAll(assistant.getStrategy().extraOfficialBlackListUserIds)
                    }
                    if (!ids.contains(targetId) && !assistant.getStrategy().exemptUserIds
                            .contains(
                                targetId
                            )
                    ) {
                        // Paying and VIP users get no free-chat limit
                        val me = AccountManager.accountInfo?.userInfo
                        if (me != null && (me.isRecharge == true || me.isVip == true)) {
                            return
                        }
                        // A count of 3 gives the hint "You have 3 free chat". A negative count
                        // matches neither branch and leaves the input as it is.
                        if (assistant.getStrategy().freeChatCount > 0) {
                            editText = rootView!!.findViewById(R.id.rc_edit_text)
                            editText?.hint =
                                "You have " + assistant.getStrategy().freeChatCount + " free chat"
                            editText?.setHintTextColor(
                                editText!!.context.getColor(com.lorsavio.meet.R.color.color_primary)
                            )
                        }
                        if (assistant.getStrategy().freeChatCount == 0) {
                            val rl_chat_now = rootView!!.findViewById<View>(com.lorsavio.meet.R.id.rl_chat_now)
                            rl_chat_now.visibility = View.VISIBLE
                            rl_chat_now.setOnClickListener(FreeChatLimitClickListener(rl_chat_now))
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /** A gift sent in this chat lifts the free-chat limit: the chat-now overlay goes away. */
    fun onGiftCountChanged(count: Int?) {
        if (count == null || count <= 0) return
        rootView?.findViewById<View>(com.lorsavio.meet.R.id.rl_chat_now)?.visibility = View.GONE
    }

    final override fun onDestroy() {
        // Disposed before the superclass teardown so that no later gift event reaches this
        // fragment's views.
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
