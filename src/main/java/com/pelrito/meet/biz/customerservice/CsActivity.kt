/*
 * Shows the customer service screen inside the app-bar base layout, setting its title and a
 * customer service icon in the header. On create it builds an ApiService client and runs one
 * request on the IO scheduler. The result is delivered on the main thread, where success and error
 * both go through dispatchers to one CsInfoResponseListener built around a holder of this
 * activity. It also logs a show event for the page.
 */
package com.pelrito.meet.biz.customerservice

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventType
import app.chat.callback.CsAdapter
import app.customerservice.CsActivityHolder
import app.customerservice.CsInfoResponseListener
import app.dispatch.ServiceFactory
import app.image.setVisibleOrGone
import app.live.CallbackDispatcherFive
import app.live.CallbackDispatcherFour
import app.network2.ApiService
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorsavio.meet.R
import com.pelrito.meet.base.AppBarActivity
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyTrack
import strings.StringResources

@Route(path = "/user/cs")
class CsActivity : AppBarActivity(){

    var recyclerView:RecyclerView?=null

    val csList = ArrayList<Any>()

    override fun getPageName(): String {
        return "my_customer_service_stay"
    }

    var presenter: CsAdapter?=null
    override fun getContentLayoutId() = R.layout._activity_cs_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText?.text = StringResources.getString("user_center_customer")
        recyclerView = findViewById<RecyclerView>(R.id.cs_rc)
        // The !! throws at once if the content layout has no iv_icon view.
        val iconView: ImageView = findViewById<ImageView>(R.id.iv_icon)!!
        iconView.run {
            setImageResource(R.drawable.ic_customer_service)
            setVisibleOrGone(true)
            setOnClickListener {
            }
        }

        var csInfoService = ServiceFactory.createService("https://app.service.example", "HOST", "https://app.service.example", ApiService::class.java)
        var csInfoResponseListener = CsInfoResponseListener(CsActivityHolder(this@CsActivity))
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order; both
        // dispatchers get the same listener and the same first argument, while completion and
        // subscription do nothing.
        csInfoService.deleteMoneyMaxJson().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.internal.observers.LambdaObserver(
            CallbackDispatcherFour(3,csInfoResponseListener),
            CallbackDispatcherFive(3,csInfoResponseListener),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()))

        // Runs on every onCreate, so a recreated activity logs the show event again.
        LogServer.instance.logByType(EventType.TppGlobalEvent, PartyTrack("show","","","","","", "faq"))
    }



    companion object{
        const val DEFAULT_TYPE = 0
    }


    override fun onResume() {
        super.onResume()

    }

}
