package app.live.callbacks

import android.text.TextUtils
import app.cache.LiveMsgSpanBuilder
import app.callback.DrawableCallbackTarget
import app.common.ToastHelper
import app.gift.GiftIconCallback
import app.gift.GiftRepository
import com.bumptech.glide.Glide
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter

/**
 * kind 0：关闭个人资料页；如果有提示信息，先 Toast。kind 1：加载礼物图标并回调
 */
internal class ProfileGiftTask : Runnable {
    private var kind = 0
    private var target: Any? = null
    private var giftId: String? = null

    /**
     * Kind 0: the message is kept in giftId and used only as toast text.
     */
    constructor(presenter: ProfileEditPresenter?, message: String?) {
        kind = 0
        target = presenter
        giftId = message
    }

    /**
     * Kind 1: the id must be non-null by run time or the !! below throws.
     */
    constructor(id: String?, receiver: LiveMsgSpanBuilder.DrawableReceiver?) {
        kind = 1
        giftId = id
        target = receiver
    }

    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as ProfileEditPresenter
                if (!TextUtils.isEmpty(giftId)) {
                    ToastHelper.show(giftId)
                }
                val runContext = presenter.activity
                // Finishing an activity that is already finishing or destroyed is skipped.
                if (runContext != null && !runContext.isFinishing && !runContext.isDestroyed) {
                    runContext.finish()
                }
            }
            else -> {
                val id = giftId!!
                val receiver = target as LiveMsgSpanBuilder.DrawableReceiver
                val app = App.instance
                if (app != null) {
                    // An unknown id or a gift without an icon loads nothing, so the receiver is
                    // never called back.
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
