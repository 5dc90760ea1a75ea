/*
 * Runs one of three deferred jobs, and the constructor used decides which one. Each constructor
 * fixes kind and fills shared fields whose meaning depends on kind: target holds either a
 * presenter or a drawable receiver, and giftId holds either a toast message or a gift id. run then
 * casts target back to the type that kind implies and does that kind's work.
 */
package app.live.callbacks

import android.text.TextUtils
import app.cache.LiveMsgSpanBuilder
import app.callback.DrawableCallbackTarget
import app.account.AccountManager
import app.common.DisplayUtils
import app.common.ToastHelper
import app.gift.GiftIconCallback
import app.gift.GiftRepository
import com.bumptech.glide.Glide
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter

/**
 * kind 0：关闭个人资料页；如果有提示信息，先 Toast。kind 1：加载礼物图标并回调。
 * Kind 2: the profile loaded for the edit screen becomes the account's and fills the form.
 */
internal class ProfileGiftTask : Runnable {
    /**
     * Kind 2 is set only by the response constructor, and run's else branch handles kind 1.
     */
    private var kind = 0
    private var target: Any? = null
    private var giftId: String? = null
    private var loaded: BaseResponse<UserInfo>? = null

    constructor(presenter: ProfileEditPresenter?, message: String?) {
        kind = 0
        target = presenter
        giftId = message
    }

    /** Kind 2: the answer to the edit screen's profile request. */
    constructor(presenter: ProfileEditPresenter?, response: BaseResponse<UserInfo>?) {
        kind = 2
        target = presenter
        loaded = response
    }

    constructor(id: String?, receiver: LiveMsgSpanBuilder.DrawableReceiver?) {
        kind = 1
        giftId = id
        target = receiver
    }

    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as ProfileEditPresenter
                // An empty or null message skips the toast, but the screen still closes.
                if (!TextUtils.isEmpty(giftId)) {
                    ToastHelper.show(giftId)
                }
                val runContext = presenter.activity
                // The finish call is skipped when the activity is already finishing or destroyed.
                if (runContext != null && !runContext.isFinishing && !runContext.isDestroyed) {
                    runContext.finish()
                }
            }
            2 -> {
                val presenter = target as ProfileEditPresenter
                val user = loaded?.data
                // Both checks are needed: a failed response, or one without data, leaves the
                // account and the form untouched.
                if (DisplayUtils.isSuccess(loaded) && user != null) {
                    AccountManager.updateUserInfo(user)
                    val form = presenter.view.binding
                    form.signInput.setText(user.nickname)
                    form.nicknameInput.setText(user.about)
                    form.cancelText.setText(user.birthday)
                    form.birthText.setText(user.language)
                    // Only a non-empty thumbnail URL marks the presenter as having an avatar and
                    // shows the upload as done.
                    if (!TextUtils.isEmpty(user.avatarThumbUrl)) {
                        presenter.hasAvatar = true
                        form.avatarUpload.updateStatus("upload_success", user.avatarThumbUrl)
                    }
                }
            }
            else -> {
                // The kind 1 constructor is the one that sets an id for this branch, so tasks
                // built through it pass this assertion.
                val id = giftId!!
                val receiver = target as LiveMsgSpanBuilder.DrawableReceiver
                val app = App.instance
                if (app != null) {
                    // A gift missing from the cache, or one without an icon, loads nothing, and
                    // the receiver is never called.
                    val icon = GiftRepository.giftCache[id]?.icon
                    if (icon != null) {
                        Glide.with(app).load(icon)
                            .into(DrawableCallbackTarget(GiftIconCallback(receiver)))
                    }
                }
            }
        }
    }

}
