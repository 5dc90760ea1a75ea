/*
 * Click listener whose field1 picks one of several unrelated actions, and each action casts field0
 * to the object it works on, so a wrong pairing fails with ClassCastException at click time. The
 * video-delete path reads the clicked position from the view's tag. It may refuse with a toast
 * when free videos run short; otherwise it sends a delete request whose result goes to
 * ResponseCallback together with the adapter and a loading dialog.
 */
package clicklisteners

import android.content.Intent
import android.view.View
import app.common.AppContextHolder
import app.databinding.HomeFragmentBinding
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.registration.UpdateMediaRequest
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import app.account.util.ContentLengthResolver
import util.StringUtils
import app.dialog.LoadingDialogController
import app.list.BaseListAdapter
import app.live.LiveApi
import app.live.room.LiveRoomViewModel
import app.melritia.MedalsDetailDialog
import app.network2.SocialApi
import app.recommend.RecommendBroadcasterDialog
import app.download.LinkRouter
import app.download.LiveRoomRequestCallback
import app.download.RankingConfig
import strings.StringResources
import app.common.ToastHelper
import app.profile.upload.ResponseCallback
import app.profile.upload.VideoListAdapter

class MultiActionClickListener(@JvmField val field0: Any, @JvmField val field1: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // There is no case 1, so 1 and every value other than 0 and 2 to 5 fall through to the
        // list-position branch.
        when (field1) {
            0 -> {
                val self = field0 as VideoUploadView
                var isConsumed = false

                self.listener?.let { listener ->
                    val tag = self.tag

                    val holder = listener as dispatch.ViewHolderHost
                    val viewHolder = holder.holder as VideoListAdapter.VideoViewHolder
                    val adapter = viewHolder.adapter

                    // Bloquea el borrado si no hay más de un video gratuito.
                    val shouldBlockFreeDelete = if (adapter.itemCount > 1) {
                        val freeCount = adapter.items.count { upload -> upload.coins == 0 }
                        freeCount <= 1
                    } else {
                        true
                    }

                    // Blocking applies only to accounts where isTypeTwoAccount is true; for other
                    // accounts the delete goes ahead even with one free video.
                    if (shouldBlockFreeDelete && ContentLengthResolver.isTypeTwoAccount()) {
                        val tips = StringResources.getString("free_videos_not_enough_tips")
                        // The tip text carries a <minCount/> placeholder, which is filled with 1
                        // before the toast is shown.
                        ToastHelper.show(tips.replace("<minCount/>", "1"))
                        isConsumed = true
                    } else {
                        if (tag != null) {
                            // The tag holds the item's adapter position, and only the upper bound
                            // is checked, so a stale tag beyond the list is ignored.
                            val position = tag as Int
                            if (position < adapter.itemCount) {
                                val item = adapter.getItem(position) as MediaUpload?
                                if (item != null) {
                                    // The loading dialog is shown before the request is sent and
                                    // is handed to ResponseCallback together with the adapter,
                                    // which receives the update result.
                                    val loadingDialog = LoadingDialogController(AppContextHolder.context)
                                    loadingDialog.show()

                                    val request = UpdateMediaRequest().apply {
                                        deleteMediaId = item.mediaId
                                        actionType = 3
                                    }

                                    SocialApi.updateMedia(
                                        request,
                                        ResponseCallback(adapter, loadingDialog)
                                    )
                                }
                            }
                        }
                    }
                }

                // This also runs when the listener is null or a delete request was sent, but not
                // while the view is not visible.
                if (!isConsumed && self.visible) {
                    // Si no se mostró el aviso, vuelve al estado previo a la subida.
                    self.showState("upload_before", null)
                }
            }
            2 -> {
                val dialog = field0 as DecoratorActivity
                // Nothing happens, not even logging, when no ranking URL is available.
                val url = RankingConfig.getRankingUrl()
                if (url != null) {
                    val intent = Intent(dialog, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    dialog.startActivity(intent)
                    StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.DecoratorEmptyClick)
                }
            }
            3 -> {
                val viewModel = field0 as LiveRoomViewModel
                // The click is logged before the broadcaster check, so it is recorded even when
                // broadcasterInfo is null.
                StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveClickAnchorAvatar)
                viewModel.roomInfo.broadcasterInfo?.let {
                    val dataUser = LiveRoomMsgLinkDataUser(it)
                    viewModel.callbacks?.onLinkUserUpdated(dataUser.userId, 3, dataUser)
                }
            }
            4 -> {
                val dialog = field0 as MedalsDetailDialog
                // The source's page type and URL may be null and are passed on as they are; the
                // dialog is dismissed either way.
                LinkRouter.openLink(
                    dialog.medals.decoratorSource?.pageType,
                    dialog.medals.decoratorSource?.pageUrl,
                    null
                )
                dialog.dismiss()
            }
            5 -> {
                val dialog = field0 as RecommendBroadcasterDialog
                // The !! throws if the subject has no value yet; a null channelId only skips the
                // fetch, and the dialog still closes.
                val channelId = dialog.viewModel.broadcasterSubject.value!!.channelId
                channelId?.let {
                    LiveApi.fetchChannelInfo(it, "", LiveRoomRequestCallback("recommend_pop", null))
                }
                dialog.dismiss()
            }
            else -> {
                val holder = field0 as BaseListAdapter.BaseViewHolder<*, *>
                // The clicked position is stored as an Int tag on the binding's spacer view, not
                // on the clicked view itself.
                val position = (holder.binding as HomeFragmentBinding).spacerView.tag as Int
                val listener = holder.clickListener
                listener?.onPositionClick(position)
            }
        }
    }
}
