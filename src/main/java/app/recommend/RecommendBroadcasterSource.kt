/*
 * Each subscription starts its own request: a fresh RecommendResponseCallback wraps the emitter, a
 * new ApiService is built, and addDocGroup() is subscribed to with a LambdaObserver whose result
 * and error consumers both forward to that callback. Completion and subscription events are
 * ignored, so the callback is the emitter's only source.
 */
package app.recommend

import app.dispatch.ServiceFactory
import app.live.ErrorConsumer
import app.live.ResultConsumer
import app.network2.ApiService
import com.pelrito.meet.biz.live.RecommendBroadcaster
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import observable.ObservableCreate
import source.EventConsumer

/**
 * Asks the server for recommended broadcasters; RecommendResponseCallback emits the first one (or
 * the failure) to the subscriber.
 */
class RecommendBroadcasterSource : EventConsumer<RecommendBroadcaster> {
    override fun subscribe(emitter: ObservableCreate.Emitter<RecommendBroadcaster>) {
        val callback = RecommendResponseCallback(emitter)
        val api = ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java)
        api.addDocGroup().subscribe(LambdaObserver(ResultConsumer(0, callback), ErrorConsumer(0, callback),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }
}
