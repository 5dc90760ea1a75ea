/*
 * Hosts the login screen. onCreate builds a LoginDialogState holder that links this activity, its
 * layout binding, a terms dialog and a LoginViewModel, then wires the policy text, the dismiss
 * listener and a loading-state observer. onResume reports startup time once, and onActivityResult
 * only logs.
 */
package com.pelrito.meet.biz.login

import prefs.Prefs
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.ViewModelProviders
import app.databinding.CheckItemBinding
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import app.follow.LoginDialogState
import app.follow.LoginViewModel
import app.follow.TermsDismissListener
import live.rank.ListOrDialogObserver
import app.dialog.TermsConfirmDialog
import app.download.StartTimeHolder
import statusbar.StatusBarUtil
import app.common.LogBuffer

class LoginActivity : BaseActivity() {

    var binding: CheckItemBinding? = null
    lateinit var mHolder: LoginDialogState

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requires the holder created in onCreate
        mHolder
        LogBuffer.InstanceHolder.instance.logInfo("LoginActivity","requestCode：$requestCode resultCode：$resultCode data：$data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckItemBinding.inflate(layoutInflater)

        // binding must already be inflated here, because dialogController below is read from it
        // through holder.activity.
        mHolder = LoginDialogState().apply {
            activity = this@LoginActivity
            termsConfirmDialog = TermsConfirmDialog(this@LoginActivity)
        }

        //初始化布局设置activity全屏及各种参数
        StatusBarUtil.StatusBarHelper.setDecorFitsSystemWindows(window, false)
        StatusBarUtil.StatusBarHelper.setupStatusBar(this)
        mHolder.dialogController = mHolder.activity!!.binding
        // The content view is the root of that same binding, so tvPolicy and the bound view model
        // belong to the visible layout.
        setContentView(mHolder.dialogController!!.root)

        val model = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        mHolder.viewModel = model
        model?.apply {
            activity = this@LoginActivity
            LoginViewModel.setupPolicyText(this, this@LoginActivity.binding!!.tvPolicy)
            // loadingFlag starts from the stored has_login_license_agreed preference, or false if
            // it was never saved.
            loadingFlag.set(Prefs.getBoolean2(activity, "SUGAR_Setting", "has_login_license_agreed", false))
        }
        mHolder.dialogController!!.setViewModel(mHolder.viewModel)

        mHolder.viewModel?.let {
            // The terms dialog's tips view gets the same policy text as the screen.
            LoginViewModel.setupPolicyText(it, mHolder.termsConfirmDialog.binding.tvTips)
        }

        mHolder.termsConfirmDialog.setOnDismissListener(TermsDismissListener(mHolder))
        mHolder.viewModel?.loadingState?.observe(this, ListOrDialogObserver(mHolder, 1))
    }

    override fun onResume() {
        super.onResume()
        StartTimeHolder.instance?.run {
            LiveLogServer.instance.reportUserAction(LiveLogEvent2.StartupTotal, LiveTraceLog(LiveTraceLog.CODE_OK, "", SystemClock.elapsedRealtime() - startTime))
        }
        // Clearing the holder means the startup time, elapsedRealtime minus startTime, is reported
        // on the first resume only.
        StartTimeHolder.instance = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
