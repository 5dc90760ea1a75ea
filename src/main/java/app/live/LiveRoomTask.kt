/*
 * Runnable whose three untyped arguments are read according to a mode code. In mode 0 they are a
 * user, the live room activity and decorator items, and the task may show a follow prompt. Any
 * other mode reads them as a web bridge request, an image request and a failure record, and sends
 * that failure as JSON to the webview.
 */
package app.live

import app.rx.scope.AutoDisposeHelper
import app.rx.scope.ScopedObservable
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.image.ImageFailed
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.reader.jsapi.DeviceJSApiHandler
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dialog.ActionDialog
import app.friend.FriendCache
import app.json.GsonHolder
import app.jsbridge.JsBridgeService
import io.reactivex.android.schedulers.AndroidSchedulers

/** 0：对未关注且非好友的用户弹出关注弹窗；其他：把图片加载失败回报给网页。 */
class LiveRoomTask(
    private val kTypeTag: Any?,
    private val kTypeGlobals: Int,
    private val kTypeArray: Any?,
    private val kTypeVar: Any?,
) : Runnable
{
    override fun run()
    {
        when (kTypeGlobals)
        {
            0 -> {
                val userInfo = kTypeTag as UserInfo
                val activity = kTypeArray as LiveRoomActivity
                @Suppress("UNCHECKED_CAST")
                val feeModels = kTypeVar as Array<DecoratorItem>

                // Both userId and the cached followed flag must be non-null or this throws; the
                // prompt shows only when not followed and isFriend is false or null.
                val followed = FriendCache.Holder.instance.getFollowState(userInfo.userId!!).followed!!
                if (!followed && userInfo.isFriend != true)
                {
                    // Only the first decorator item is used, so the array must not be empty.
                    val actionDialog = ActionDialog(activity, userInfo, feeModels[0])
                    actionDialog.setOnShowListener(LiveSubscribePopShowListener())
                    actionDialog.setOnDismissListener(PopupDismissListener())
                    val observable = actionDialog.actions.observeOn(AndroidSchedulers.mainThread())
                    // Dialog actions are delivered on the main thread and only until the
                    // activity's lifecycle scope ends; subscribing happens before show().
                    val scopeProvider = AutoDisposeHelper.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
                    val subscribePopClickConsumer = SubscribePopClickConsumer(activity, actionDialog)
                    ScopedObservable(observable, scopeProvider.scope).subscribe(subscribePopClickConsumer)
                    actionDialog.show()
                }
            }
            else -> {
                val request = kTypeTag as JSRequest
                val imageRequest = kTypeArray as DeviceJSApiHandler.ImageRequest
                val imageFailed = kTypeVar as ImageFailed
                // The failure record is serialized with the non-escaping Gson instance and emitted
                // under the image request's onImageLoaded event name.
                JsBridgeService.emitEvent(request.webview, imageRequest.events.onImageLoaded, GsonHolder.noEscapeGson.toJson(imageFailed))
            }
        }
    }
}
