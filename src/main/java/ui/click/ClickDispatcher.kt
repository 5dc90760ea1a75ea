/*
 * Handles clicks from several screens with one listener, choosing the action by an integer click
 * type and casting the target object to the type that action expects. Types 0 and 3 close an
 * activity, 1 deletes an uploaded photo, 2 hides a gift request panel, and 4 opens a treasure
 * chest and requests its reward. Any other value shows a migration dialog. When the type and the
 * target's class do not match, the click throws ClassCastException.
 */
package ui.click

import android.view.View
import android.view.ViewGroup
import app.common.AppContextHolder
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.callback.TreasureChestCallback
import app.common.ToastHelper
import app.dialog.LoadingDialogController
import app.gift.call.DorriDexTopBarPanel
import app.image.setVisibleOrGone
import app.json.GsonHolder
import app.listener.MigrateUi
import app.live.LiveRoomApi
import app.live.ResponseBaseCallbackRelay
import app.live.ResponseErrorConsumer
import app.network2.SocialApi
import app.profile.upload.PhotoListAdapter
import app.profile.upload.UploadCallback
import store.RechargeView
import com.pelrito.meet.biz.detail.image.ImageDetailActivity
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView
import com.pelrito.meet.biz.live.TakeTreasureReqArgs
import com.pelrito.meet.biz.live.rank.LiveRankActivity
import com.pelrito.meet.biz.live.widget.TreasureChestView
import com.pelrito.meet.biz.registration.UpdateMediaRequest
import http.RequestBodies
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.RxFunctions
import observers.CallbackObserver
import schedulers.IoScheduler
import strings.StringResources
import app.profile.upload.PhotoUploadListener

class ClickDispatcher(private val mTarget: Any, private val mClickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mClickType) {
            0 -> {
                (mTarget as ImageDetailActivity).finish()
            }
            1 -> {
                val uploadButtonView = mTarget as PhotoUploadView
                // Set when the delete is refused, so the upload state is not reset at the end.
                var handle = false
                uploadButtonView.listener
                    ?.let { listener ->
                        val photoViewHolder = (listener as PhotoUploadListener).owner as PhotoListAdapter.PhotoViewHolder
                        val owner = uploadButtonView.owner
                        val abstractBindingAdapter = photoViewHolder.adapter
                        // With one item or none, freeNotEnough starts true and no counting is
                        // done.
                        val moreThan = abstractBindingAdapter.itemCount > 1
                        var freeNotEnough = !moreThan
                        if (moreThan) {
                            var freeCount = 0
                            abstractBindingAdapter.items
                                .forEach {
                                    it as MediaUpload
                                    if (it.coins == 0) {
                                        freeCount++
                                    }
                                }
                            // Example: items with coins 0, 0, 5, 0 give freeCount 3, which still
                            // counts as not enough.
                            if (freeCount <= 3) {
                                freeNotEnough = true
                            }
                        }
                        // Only when isTypeTwoAccount is true is the delete refused; the tip puts 3
                        // into the <minCount/> placeholder.
                        if (freeNotEnough && ContentLengthResolver.isTypeTwoAccount()) {
                            handle = true
                            var replace: String = StringResources.getString("free_photos_not_enough_tips").replace("<minCount/>", "3")
                            ToastHelper.show(replace)
                        } else {
                            // The clicked view's tag holds the item position; with no tag the
                            // lambda returns and no request is sent.
                            val tag: Any? = owner.tag ?: return@let
                            val position = tag as Int
                            val adapter = photoViewHolder.adapter
                            // A position at or past itemCount is skipped, so the tag cannot index
                            // past the list.
                            if (position < adapter.itemCount) {
                                val mediaUpload = adapter.getItem(position) as MediaUpload?
                                if (mediaUpload != null) {
                                    val context = AppContextHolder.context
                                    val context1 = context
                                    var waitingDialog = LoadingDialogController(context1)
                                    waitingDialog.show()
                                    var updateRequest = UpdateMediaRequest()
                                    updateRequest.deleteMediaId = mediaUpload.mediaId
                                    // The request carries the media id as deleteMediaId with
                                    // actionType 3; UploadCallback gets the adapter and the
                                    // loading dialog for the response.
                                    updateRequest.actionType = 3
                                    SocialApi.updateMedia(updateRequest, UploadCallback(adapter, waitingDialog))
                                }
                            }
                        }
                    }
                // Runs when no refusal tip was shown, which includes a null listener and a delete
                // that was sent.
                if (!handle && uploadButtonView.visible) {
                    uploadButtonView.showUploadState("upload_before", null)
                }
            }
            2 -> {
                // groupAskGift.value is cast to ViewGroup and hidden, then the view model's start
                // time and ask-gift message are cleared.
                val mActiveCall = (mTarget as DorriDexTopBarPanel).groupAskGift.value as ViewGroup
                mActiveCall.setVisibleOrGone(false)
                mTarget.viewModel.startTime = 0L
                mTarget.viewModel.askGiftMessage = null
            }
            3 -> {
                (mTarget as LiveRankActivity).finish()
            }
            4 -> {
                val treasureChestView = mTarget as TreasureChestView
                // While the chest is timing, the click only reports false; otherwise it reports
                // true and tries to claim the chest.
                if (treasureChestView.timing) {
                    treasureChestView.onClickTreasure.accept(false)
                } else {
                    treasureChestView.onClickTreasure.accept(true)

                    // Empty when there is no account or user info, and an empty id skips the
                    // request below.
                    val string = if (AccountManager.accountInfo?.userInfo != null) {
                        (AccountManager.accountInfo?.userInfo?.userId ?: "")
                    } else {
                        ""
                    }

                    // The take-treasure request is sent only when the user id is known and the
                    // chest has a channel id.
                    if (string.isNotEmpty() && treasureChestView.channelId != null) {
                        val string = if (AccountManager.accountInfo?.userInfo != null) {
                            (AccountManager.accountInfo?.userInfo?.userId ?: "")
                        } else {
                            ""
                        }
                        // channelId was checked for null in the condition just above.
                        val chid = treasureChestView.channelId!!
                        val callback = TreasureChestCallback(treasureChestView)
                        val takeTreasureReqArgs = TakeTreasureReqArgs()
                        // toLong throws NumberFormatException if the user id is not numeric.
                        takeTreasureReqArgs.userId = string.toLong()
                        takeTreasureReqArgs.channelId = chid
                        val body = RequestBodies.create(GsonHolder.gson.toJson(takeTreasureReqArgs))
                        // The token is sent as a Bearer value, or as an empty string when there is
                        // no account info.
                        val token = if (AccountManager.accountInfo != null) {
                            "Bearer " + AccountManager.accountInfo?.token
                        } else {
                            ""
                        }
                        // The call is subscribed on the IO scheduler and its result is observed on
                        // the Android main thread. Success goes through ResponseBaseCallbackRelay
                        // and errors through ResponseErrorConsumer; both are tagged 0 and report
                        // to the same TreasureChestCallback.
                        app.dispatch.ServiceFactory.create("https://api.example", "HOST", LiveRoomApi::class.java).takeTreasure(token, body).subscribeOn(IoScheduler.io).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(ResponseBaseCallbackRelay(0, callback), ResponseErrorConsumer(0, callback), RxFunctions.emptyAction, RxFunctions.emptyConsumer))
                    }
                }
            }
            else -> {
                val dispatcher = mTarget as RechargeView
                // With no current migration the click does nothing.
                if (MigrateUi.currentMigrate != null) {
                    MigrateUi.MigrateDialog(dispatcher.context, MigrateUi.currentMigrate!!, null).show()
                }
            }
        }
    }
}
