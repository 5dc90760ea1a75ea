/*
 * Routes a request's failure from an Rx error callback to the handler's onError. ErrorConsumer
 * does all the work. Every other class here is a bodiless subclass, so all behave the same
 * whatever their name or kind.
 */
package app.live

import app.network2.BaseResponseHandler
import functions.ValueConsumer

/**
 * The error side of a request's Rx subscription: hands the failure to the callback's onError.
 * kind only tells the call sites apart; a null callback drops the error.
 */
open class ErrorConsumer(val kind: Int, val callback: BaseResponseHandler<*>?) : ValueConsumer {
    /**
     * The value is cast to Throwable, so this must only be subscribed as the error side. Any other
     * value throws ClassCastException before the callback is reached.
     */
    override fun accept(o: Any?) {
        callback?.onError(o as Throwable)
    }
}

// The same error side under the names its call sites use.
class ResponseErrorConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
/**
 * Each class below passes kind and callback to ErrorConsumer unchanged and adds no behavior of its
 * own.
 */
class ErrorBaseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class LiveErrorConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorCallbackConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorDispatchConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorForwardConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorRelay(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorResponseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class ErrorForwarder(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class FailureConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class FailureDispatcher(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class CallFailureConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
class MixedResponseConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)
/**
 * Like the others, this only forwards the error. The class after it takes the callback first and
 * the kind second; the rest take kind first.
 */
class ResponseBaseNoRetryConsumer(kind: Int, callback: BaseResponseHandler<*>?) : ErrorConsumer(kind, callback)

/** Called as ErrorDispatcher(callback, kind). */
class ErrorDispatcher(callback: BaseResponseHandler<*>?, kind: Int) : ErrorConsumer(kind, callback)
