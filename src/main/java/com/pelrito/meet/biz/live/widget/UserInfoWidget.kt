/*
 * Shows a user's avatar, a country label with a location icon and a follow button. Setting
 * userInfo pushes the data into the inflated binding and re-checks whether the button shows. The
 * friend-add and unfriend event streams subscribed in init re-check it while a user is set.
 * Clicking the button runs the follow flow, and detaching disposes both subscriptions.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.UserAvatarBinding
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import app.friend.FriendCache
import relay.Subject
import app.account.util.EventStreams
import io.reactivex.disposables.Disposable
import app.common.LogBuffer

class UserInfoWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    val binding: UserAvatarBinding
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            // A null value is stored but leaves the views untouched, so the previous user's avatar
            // and text stay on screen.
            if (value != null) {
                // The binding's setter, not its field, so the name and age are bound again.
                binding.setUserInfo(value)
                updateVisibility()
                binding.avatarWidget.setUserId(value.userId)
                binding.avatarWidget.setAvatarUrl(value.avatarThumbUrl)
                //country
                binding.nameText.text = LiveMsgSpanBuilder(context)
                    .apply { appendText(value.country ?: "") }
                    .apply { addHeadSpan(
                        ScaledDrawableSpan(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_live_userinfo_widget_country_location
                            ), 10f / 16, 0, 12, 0
                        )
                    ) }
                    .build()
            }
        }

    var channelId: String? = null

    var style: Int = STYLE_DEFAULT
        set(value) {
            field = value
            // Only the default style makes the name text visible again; other styles leave its
            // visibility as it was.
            if (value == STYLE_DEFAULT) {
                binding.nameText.visibility = View.VISIBLE
            }
        }

    val onBeforeClickFollow: Subject<Boolean> = Subject.create()
    var addFriendsDisposable: Disposable? = null
    var unFriendsDisposable: Disposable? = null

    init {
        binding = UserAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        updateVisibility()
        binding.avatarImage.setOnClickListener { doFollow() }
        // The filter drops events while no user with an id is set, since there is nothing to
        // re-check.
        addFriendsDisposable = EventStreams.addFriendsToken
            .filter { userInfo?.userId != null }
            .subscribe { updateVisibility() }
        unFriendsDisposable = EventStreams.unFriendsToken
            .filter { userInfo?.userId != null }
            .subscribe { updateVisibility() }
    }

    // The follow button is hidden for users already followed or already friends.
    fun updateVisibility() {
        val userId = userInfo?.userId
        // followState stays null without a user id, and a cached state whose valid flag is false
        // is passed over so isFriend decides; with no user at all, as in init, the button shows.
        val followState = userInfo?.takeIf { userId != null }?.let {
            FriendCache.InstanceHolder.instance.getFollowState(userId!!)
        }
        if (followState?.valid == true && followState.followed) {
            binding.avatarImage.visibility = View.GONE
        } else if (userInfo?.isFriend == true) {
            binding.avatarImage.visibility = View.GONE
        } else {
            binding.avatarImage.visibility = View.VISIBLE
        }
    }


    private fun doFollow() {
        // The animation uses the isFollow and isFriend flags rather than the cached follow state,
        // while the click is logged every time, even with no user.
        userInfo?.takeIf { !(userInfo?.isFollow ?: false) && !(userInfo?.isFriend ?: false) }
            ?.apply { FriendAnimUtil.startAddFriendsAnim(this@UserInfoWidget.context, userId) }
        logClick("UserInfoWidgetClickFollow")
        if (!hasListener(RxBus.Types.LIVE_FOLLOWED)) {
            passBitArrayParams(RxBus.Types.LIVE_FOLLOWED, UserCache.getInstance().userInfo)
        }
    }

    override fun onDetachedFromWindow() {
        LogBuffer.InstanceHolder.instance.logDebug("UserInfoWidget", "onDetachedFromWindow")
        super.onDetachedFromWindow()
        // Subscriptions are made only in init, so a reattached widget no longer reacts to friend
        // events.
        addFriendsDisposable?.dispose()
        unFriendsDisposable?.dispose()
    }

    companion object {
        const val STYLE_DEFAULT = 0
    }
}
