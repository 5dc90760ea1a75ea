/*
 * Handles the first-launch coin response by either advancing the task chain or showing a coin
 * dialog sized to the screen. Before showing it, the code starts an account lookup whose
 * AccountInfoCallback writes status. The button's FirstLaunchButtonListener reads that status to
 * choose between waiting and closing. updateCoinsAndDismiss is the shared exit: it pushes the
 * account's coin count, closes the dialog and calls next. Each entry point casts task.activity to
 * HomeActivity, so the task must be run from one.
 */
package app.task.dialog

import strings.StringResources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.evaluation.mvp.GetPresentationalCoinsResult
import com.pelrito.meet.network.BaseResponse
import notch.ScreenUtils2

class PresentationalCoinsCallback(
    val task: app.task.dialog.FirstLaunchTask,
    val callback: TaskCallback
) : app.network2.BaseResponseHandler<Any?>() {

    /**
     * Starts at -1 and becomes 1 after a lookup response or 2 after a lookup error.
     */
    var status = -1

    /**
     * Needs AccountManager to hold account info with user info; if either is null, the call throws
     * before the dialog is touched or next is called.
     */
    fun updateCoinsAndDismiss(dialog: app.dialog.ActionDialog) {

        // 更新币数到界面
        app.actions.CoinManager.getInstance().notifyCoinChange(
            app.account.AccountManager.accountInfo!!.userInfo!!.availableCoins
        )
        // fails fast if the task was not started from HomeActivity
        task.activity as HomeActivity

        // The dialog is dismissed only if it is still showing, but callback.next runs either way.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        callback.next()
    }

    override fun onError(t: Throwable) {
        // fails fast if the task was not started from HomeActivity
        task.activity as HomeActivity
        callback.next()
    }

    override fun onResponse(o: Any?) {
        val response = o as BaseResponse<*>?
        // fails fast if the task was not started from HomeActivity
        task.activity as HomeActivity
        if (response != null) {
            // A nonzero code or null data ends this step with next, and no dialog is built.
            if (response.code == 0 && response.data != null) {
                try {
                    val result = response.data!! as GetPresentationalCoinsResult
                    val initialCoins = result.coins
                    if (result.coins == -1) {
                        // 不弹
                        callback.next()
                    } else {
                        val coins = result.coins
                        // The dialog is 85% of the screen width and 1.06 times as tall as it is
                        // wide; on a 1080 px wide screen that is 918 by 973 px.
                        val width2 = (ScreenUtils2.getWidth() * .85).toInt()
                        val height2 = (width2 * 1.06).toInt()
                        val root =
                            LayoutInflater.from(task.activity).inflate(R.layout._dialog_coin_default, null)
                        val dialog = app.dialog.ActionDialog(task.activity, root, width2, height2, R.style.DS_T)
                        root.findViewById<RelativeLayout>(R.id.root).background =
                            app.imageload.DrawableHelper.loadDrawable("_ic_dlg_coin_bg.png")
                        root.findViewById<ImageView>(R.id.iv_content)
                            .setBackground(app.imageload.DrawableHelper.loadDrawable("_ic_dlg_coin_bg.png"))
                        app.imageload.DrawableHelper.loadIntoView(root.findViewById<ImageView>(R.id.iv_content), "_ic_dlg_coin_icon.png")
                        val ivParams = root.findViewById<ImageView>(R.id.iv_content).layoutParams
                        // The content image is 70% of the dialog width, which is 642 px for that
                        // 918 px dialog.
                        ivParams.width = (width2 * .7).toInt()
                        val tvButton = root.findViewById<TextView>(io.rong.sight.R.id.tv_confirm)
                        val tvContent = root.findViewById<TextView>(io.rong.imkit.R.id.tv_content)
                        val tvBottom = root.findViewById<TextView>(R.id.tv_bottom)
                        // 按钮
                        root.findViewById<TextView>(io.rong.sight.R.id.tv_confirm).text =
                            strings.StringResources.getString("got_it")
                        tvButton.background = app.imageload.DrawableHelper.createRoundedDrawable(
                            task.activity, Color.parseColor("#f8f5fa"), 23
                        )
                        // The listener gets this callback so it can read status and reach
                        // updateCoinsAndDismiss, task and callback.
                        tvButton.setOnClickListener(FirstLaunchButtonListener(this, dialog))
                        // 获取用户信息更新状态
                        val listener =
                            AccountInfoCallback(this)
                        // The lookup starts only when account, user info and user id are all
                        // present. Otherwise status stays -1, so every button press takes the
                        // loading path in FirstLaunchButtonListener.
                        if (app.account.AccountManager.accountInfo != null
                            && app.account.AccountManager.accountInfo!!
                                .userInfo != null
                            && app.account.AccountManager.accountInfo!!.userInfo!!.userId != null
                        ) {
                            app.network2.SocialApi.getUserRelation(
                                app.account.AccountManager.accountInfo!!.userInfo!!.userId!!,
                                app.account.AccountCallback(false, listener)
                            )
                        }

                        // 文字
                        val prefix = if (!TextUtils.isEmpty(result.title)) result.title!! else ""
                        // A null or empty title gives an empty prefix, so the spans cover only the
                        // coin digits. For example, a title of "Gift: " with 50 coins gives "Gift:
                        // 50", and the spans run from 6 to 8.
                        val string1 = prefix + coins
                        val spannable = SpannableString(string1)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE672")),
                            prefix.length,
                            string1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            RelativeSizeSpan(1.2f), prefix.length, string1.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // The color, 1.2x size and bold spans all cover just the coin digits. The
                        // bold span is exclusive at both ends, while the other two grow if text is
                        // inserted at their start.
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD), prefix.length, string1.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvContent.text = spannable
                        val bottomDocument = if (!TextUtils.isEmpty(result.bottomDocument)) result.bottomDocument!! else ""
                        tvBottom.text = bottomDocument
                        // Neither an outside touch nor back closes the dialog, so it ends through
                        // the button handling.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                callback.next()
            }
        }
    }
}
