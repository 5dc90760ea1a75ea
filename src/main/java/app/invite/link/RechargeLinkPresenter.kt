/*
 * Backs LinkRechargeDialogActivity by reading the sender id and invitation id from its launching
 * intent, the same extras InvitationLinkHandler puts in. It then starts loading the sender's user
 * info through FriendCache and requests the goods list for that invitation. Both loads start
 * inside the constructor, so the presenter must be built once the activity's intent holds those
 * extras. Results reach the view through ValueDispatcher and ListCallback, not through methods
 * here. The goods request is added to the passed DisposableContainer, which owns its cancellation.
 */
package app.invite.link

import android.app.Activity
import android.content.Context
import app.json.GsonHolder
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.recharge.link.mvp.LinkRechargeDialogActivity
import com.pelrito.meet.network.GoodsListArgs
import app.friend.FriendCache
import app.network2.BaseResponseHandler
import app.base.BaseView
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.network.BaseResponse
import disposables.DisposableContainer
import okhttp3.RequestBody.Companion.toRequestBody

class RechargeLinkPresenter : BaseView, mvp.BasePresenter {

    @JvmField
    var callback: RechargeLinkView
    /**
     * context and activity both hold the LinkRechargeDialogActivity passed to the constructor.
     */
    @JvmField
    var context: Context
    @JvmField
    var activity: Activity
    /**
     * Either extra may be null; a null sender is passed to FriendCache as an empty id and a null
     * invitation id is sent as an empty string.
     */
    @JvmField
    var sender: String?
    @JvmField
    var invitationId: String?
    @JvmField
    var goods = ArrayList<StoreGoodsInfo>()

    constructor(activity: LinkRechargeDialogActivity, disposables: DisposableContainer, callback: RechargeLinkView) {
        this.context = activity
        this.callback = callback
        this.activity = activity

        sender = activity.intent.getStringExtra("recharge_link_sender")
        invitationId = activity.intent.getStringExtra("sourceId")

        // ValueDispatcher is cast unchecked to ValueCallback<UserInfo>, so a mismatch would only
        // surface when the callback is invoked.
        @Suppress("UNCHECKED_CAST")
        FriendCache.fetchUser(this.context, sender ?: "", false, ValueDispatcher(this, 0) as android.webkit.ValueCallback<com.pelrito.meet.biz.entity.UserInfo>)

        val goodsListener = ListCallback(this)
        val args = GoodsListArgs()
        args.payChannel = "GP"
        args.invitationId = invitationId ?: ""
        // The request body is the Gson JSON of these args.
        val body = GsonHolder.gson.toJson(args)
        val apiService: ApiService = RetrofitProvider.create(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
        // The result goes to the view through ListCallback, not directly to this presenter; a
        // failed or refused request leaves the list as it is.
        val goodsRequest = object : BaseResponseHandler<BaseResponse<List<StoreGoodsInfo>>>() {
            override fun onResponse(t: BaseResponse<List<StoreGoodsInfo>>?) {
                val data = t?.data
                // Only code 0 with a non-empty list is forwarded, copied into a new ArrayList so
                // the view does not share the response's list.
                if (t != null && t.code == 0 && !data.isNullOrEmpty()) goodsListener.onGoodsLoaded(ArrayList(data))
            }
        }
        // Network work runs on io and the result is delivered on the main thread; errors go to the
        // base handler's onError.
        disposables.add(apiService.patchStockSecondArray(body.toRequestBody()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ goodsRequest.onResponse(it) }, { goodsRequest.onError(it) }))
    }


}
