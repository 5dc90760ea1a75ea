/*
 * Shows the stranger-message list. It sets a black status bar, fills the layout's back button and
 * title, and embeds a StrangerMessageConversationListFragment configured by a conversation-list
 * URI. The URI is built from the app's package name and carries the private conversation type with
 * the value false.
 */
package com.pelrito.meet.biz.im.conversation

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import io.rong.imkit.fragment.StrangerMessageConversationListFragment
import io.rong.imlib.model.Conversation
import statusbar.StatusBarHelper
import strings.StringResources

class StrangeMessageActivity : BaseActivity() {
    override fun getPageName(): String {
        return "stranger_stay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, R.color.black, false)
        setContentView(R.layout.fragment_live_sub_conversation)
        allowDefaultBack = true
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View? -> finish() }
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringResources.getString("live_strange_message_title")
        val fragment = StrangerMessageConversationListFragment()
        val uri = Uri.parse(
            "rong://"
                    + applicationInfo?.packageName
        )
            .buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(
                Conversation.ConversationType.PRIVATE.getName(),
                "false"
            )
            .build()
        fragment.setUri(uri)
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Places the list fragment in the container view of the layout set above, with no tag;
        // a recreated activity keeps the one the fragment manager restored.
        if (savedInstanceState == null) beginTransaction.add(io.rong.imkit.R.id.container, fragment, null)
        // On recreation the transaction is empty, so committing it changes nothing.
        beginTransaction.commit()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
