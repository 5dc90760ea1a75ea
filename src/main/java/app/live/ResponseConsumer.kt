/*
 * Routes a request's successful value from an Rx subscription to the handler's onResponseBase.
 * Every named subclass only renames ResponseConsumer and behaves identically.
 * ResponseBaseErrorConsumer is the one exception: with kind 6 it calls onError instead, so one
 * class serves both sides of the gift list request.
 */
package app.live

import app.network2.BaseResponseHandler
import functions.ValueConsumer

/**
 * The success side of a request's Rx subscription: hands the server's answer to the callback's
 * onResponseBase, which checks the session codes before onResponse. kind only tells the call sites
 * apart; a null callback drops the value.
 */
open class ResponseConsumer(val kind: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    override fun accept(o: Any?) {
        // A null value is dropped before the handler is called, so onResponseBase never receives
        // null from here.
        if (o != null) callback?.onResponseBase(o)
    }
}

// The same success side under the names its call sites use.
class ResponseSuccessConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
/**
 * Each subclass below passes kind and callback through unchanged.
 */
class ResponseCallbackConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class ResponseDispatchConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class ResponseForwardConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class ResponseOnlyConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class ResponseRelay(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class ResponseSwitchConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class LiveResponseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class GiftListResponseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class SuccessConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class SuccessDispatcher(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class CallResponseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)
class NextDispatcher(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback)

/**
 * Kind 6 is the error side of the gift list request; the other kinds are the success side.
 */
class ResponseBaseErrorConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ResponseConsumer(kind, callback) {
    override fun accept(o: Any?) {
        // Kind 6 casts the value to Throwable, so it must be subscribed as the error consumer.
        // E.g. kind 6 given an IOException calls onError with it, while kind 0 given the response
        // calls onResponseBase. A kind-6 instance on the success side would throw
        // ClassCastException.
        if (kind == 6) callback?.onError(o as Throwable) else super.accept(o)
    }
}
