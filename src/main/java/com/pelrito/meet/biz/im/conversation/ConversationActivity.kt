/*
 * Hosts one chat screen. It tints the status bar, builds a ConversationController whose binding
 * supplies the content view, and attaches a ChatPresenter as that controller's popup holder. On
 * destroy it unregisters the presenter's coin listener and clears the presenter's disposables.
 */
package com.pelrito.meet.biz.im.conversation

import android.os.Bundle
import app.common.AppContextHolder
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import androidx.core.content.ContextCompat
import app.chat3.ChatPresenter
import app.chat3.ConversationController
import app.actions.CoinManager
import statusbar.StatusBarUtil

class ConversationActivity : BaseActivity() {

    var presenter: ChatPresenter? = null

    override fun getPageName(): String {
        return "message_detail_stay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.StatusBarHelper.setLightStatusBar(window, false)
        StatusBarUtil.StatusBarHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(AppContextHolder.context, R.color.color_1A1A1A)
        )
        val conversationController = ConversationController(this)
        // The presenter is also stored in a field so that onDestroy can reach its listener and
        // disposables. It is set before setContentView runs.
        conversationController.popupHolder = ChatPresenter(this, conversationController).also { presenter = it }
        allowDefaultBack = true
        setContentView(conversationController.binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let {
            it.listener?.let {
                CoinManager.InstanceHolder.instance.removeListener(it)
            }
            it.disposables?.clear()
        }
    }
}
