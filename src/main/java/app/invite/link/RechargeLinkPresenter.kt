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
import goods.GoodsListRequest
import goods.GoodsRepository
import app.base.BaseView

class RechargeLinkPresenter : BaseView {

    private var callback: RechargeView
    var context: Context
    var activity: Activity
    var sender: String?
    var invitationId: String?
    var goods = ArrayList<Any>()

    constructor(activity: LinkRechargeDialogActivity, context: BaseActivity, callback: RechargeDialogView) {
        this.context = context
        this.callback = callback
        this.activity = activity

        // Both extras are the ones InvitationLinkHandler puts on the launch intent; either may be
        // null if the activity is started another way.
        sender = activity.intent.getStringExtra("recharge_link_sender")
        invitationId = activity.intent.getStringExtra("sourceId")

        // The sender profile loads independently of the goods list, so onSenderLoaded may arrive
        // before or after the goods result.
        FriendCache.instance.fetchUser(this.context, sender, false) {
            this.callback.onSenderLoaded(it)
        }

        val repository = GoodsRepository.instance
        val goodsRequest = GoodsListRequest(repository, GoodsListListener(this))
        val args = GoodsListArgs()
        // The goods list is requested for the GP channel and scoped to this invitation, so the
        // server can return link-specific items.
        args.payChannel = "GP"
        args.invitationId = invitationId
        val body = GsonHolder.gson.toJson(args)
        val apiService: ApiService = RetrofitProvider.createService(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
        // The result goes to GoodsListListener through goodsRequest, not directly to this
        // presenter.
        apiService.getGoodsList(http.RequestBodies.create(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(goodsRequest::onResponse, goodsRequest::onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }


}
