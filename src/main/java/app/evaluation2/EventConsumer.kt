/*
 * Implements a single RxJava Consumer whose behaviour depends on kind, with target cast to a
 * different owner on every call. Kind 1 reacts to anchor leave and return packages for a
 * LiveRoomActivity. Kind 2 shows a combo gift event sent by the local user and queues its
 * animations. Any other kind treats target as a SocketWorker and schedules a socket task. Because
 * value and target are cast inside accept, a pairing that does not match kind throws
 * ClassCastException.
 */
package app.evaluation2

import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.changeroom.SvgPlayQueueManager
import app.common.LogBuffer.Logger2
import app.live.animation.LiveAnimationConfig
import app.live.gift.LiveGiftViewController
import recommend.RecommendAdapter
import live.socket.SocketWorker
import app.socket.client.SocketTask
import app.executor.TaskExecutor
import com.pelrito.meet.biz.live.LiveAnchorLeaveMsgPkg
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.bean.AnimationVideo
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean
import io.reactivex.functions.Consumer

class EventConsumer(
    val target: Any,
    val kind: Int
) : RecommendAdapter.OnAvatarClickListener, Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as LiveRoomActivity
                val pkg = value as LiveAnchorLeaveMsgPkg
                // Packages for another channel are ignored; when the activity has no room item
                // yet, every package is handled.
                if (activity.roomItem == null || pkg.getChannelId() == activity.roomItem!!.channelId) {
                    // Leave branch: it publishes true on pageSubject before choosing between the
                    // special message type and the delayed cover timeout.
                    if (pkg.isLeave()) {
                        activity.pageSubject.accept(true)
                        if (pkg.getMessageType() != null && pkg.getMessageType()
                                .toString() == "118"
                        ) {
                            // Only private rooms react to this message type. They hide the
                            // private-call notice, resume the luck-gift notice, cancel the pending
                            // dismissGiftTask and then show the two linked users' avatars.
                            if (activity.roomItem?.roomType == "private") {
                                val controller = activity.giftNoticeController
                                if (controller != null) {
                                    controller.privateCallNoticeContainer?.hide()
                                    controller.luckGiftNoticeContainer?.setPause(false)
                                }
                                activity.mainHandler?.removeCallbacks(activity.dismissGiftTask)
                                // firstOrNull yields null if no linked user matches the id; it
                                // does not throw.
                                var leaveUser: LiveRoomMsgLinkDataUser? = pkg.getLinkUserData()
                                    ?.firstOrNull { it.userId == pkg.getFromUserId() }
                                var receiveUser: LiveRoomMsgLinkDataUser? = pkg.getLinkUserData()
                                    ?.firstOrNull { it.userId == pkg.getToUserId() }
                                // The thumbnail is preferred over the full avatar; a user with no
                                // match contributes a null URL and a null gender.
                                activity.giftEffectView?.showLinkAvatars(
                                    leaveUser?.avatarThumbUrl ?: leaveUser?.avatarUrl,
                                    leaveUser?.gender,
                                    receiveUser?.avatarThumbUrl ?: receiveUser?.avatarUrl,
                                    receiveUser?.gender,
                                    false
                                )
                            }
                        } else {
                            // Schedules coverTimeoutTask 3000 ms later; a return package arriving
                            // before then cancels it.
                            activity.mainHandler?.postDelayed(activity.coverTimeoutTask, 3000)
                        }
                    } else {
                        // Return branch: it cancels the pending cover timeout, publishes false and
                        // hides the gift effect view.
                        activity.mainHandler?.removeCallbacks(activity.coverTimeoutTask)
                        activity.pageSubject.accept(false)
                        activity.giftEffectView?.visibility = View.GONE
                    }
                }
            }

            2 -> {
                val controller = target as LiveGiftViewController
                val data: ComboEvent = value as ComboEvent
                // Creates the bean if it is absent, then overwrites the sender fields with the
                // current account and blanks the receiver name before the barrage draws it.
                if (data.getUserGiftBean() == null) {
                    data.setUserGiftBean(UserGiftBean())
                }
                data.getUserGiftBean()!!.setSenderUrl(AccountManager.getAvatarUrl())
                data.getUserGiftBean()!!.setSenderId(AccountManager.getUserId())
                data.getUserGiftBean()!!.setSenderName(AccountManager.getNickname())
                data.getUserGiftBean()!!.setReceiverName("")
                controller.barrageContainer?.addBarrage(data)
                // A video animation with a URL takes precedence; otherwise a non-empty animation
                // string is used.
                val animationVideo: AnimationVideo? = data.getGiftBean()?.getAnimationVideo()
                if (animationVideo != null && animationVideo.getUrl() != null) {
                    val videoUrl = animationVideo.getUrl()
                    Logger2.Default.log("data.giftBean?.animationVideo?.url", "uri=${videoUrl}")
                    // Enqueues one config per unit of the default batch. For example, a batch of 3
                    // enqueues three copies, while a batch of 0 or less gives an empty range and
                    // enqueues nothing.
                    for (index in 1..data.getGiftBean()!!.getDefaultBatch()) {
                        val liveAnimationConfig = LiveAnimationConfig()
                        liveAnimationConfig.video = data.getGiftBean()?.getAnimationVideo()
                        // Creates the shared queue lazily under a lock on the class; the enqueue
                        // itself runs outside that lock.
                        synchronized(SvgPlayQueueManager::class.java) {
                            if (SvgPlayQueueManager.instance == null) {
                                SvgPlayQueueManager.instance = SvgPlayQueueManager()
                            }
                        }
                        SvgPlayQueueManager.instance!!.enqueue(liveAnimationConfig)
                    }
                } else if (!TextUtils.isEmpty(data.getGiftBean()!!.getAnimation())) {
                    for (index in 1..data.getGiftBean()!!.getDefaultBatch()) {
                        val liveAnimationConfig = LiveAnimationConfig()
                        liveAnimationConfig.title =
                            data.getGiftBean()!!.getAnimation()
                        synchronized(SvgPlayQueueManager::class.java) {
                            if (SvgPlayQueueManager.instance == null) {
                                SvgPlayQueueManager.instance = SvgPlayQueueManager()
                            }
                        }
                        SvgPlayQueueManager.instance!!.enqueue(liveAnimationConfig)
                    }
                }
            }

            else -> {
                val worker = target as SocketWorker
                // The task is only scheduled when the worker is still open and has a socket;
                // otherwise the call does nothing.
                if (!worker.isClosed) {
                    val socket = worker.socket
                    if (socket != null) {
                        TaskExecutor.getInstance().execute(SocketTask(socket))
                    }
                }
            }
        }
    }

}
