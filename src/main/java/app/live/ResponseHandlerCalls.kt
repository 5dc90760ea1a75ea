/*
 * Lets handlers held as BaseResponseHandler<*> be called with an untyped value, by casting them to
 * BaseResponseHandler<Any?>.
 */
package app.live

import app.network2.BaseResponseHandler

// The Rx consumers of this package hold their callback as BaseResponseHandler<*> (the type of the
// response is not known to them); these calls hand the value on to the handler's own methods.

@Suppress("UNCHECKED_CAST")
fun BaseResponseHandler<*>.onResponse(t: Any?) = (this as BaseResponseHandler<Any?>).onResponse(t)

/**
 * The cast is unchecked, so a value of the wrong type fails only later, inside the handler's typed
 * code.
 */
@Suppress("UNCHECKED_CAST")
fun BaseResponseHandler<*>.onResponseBase(t: Any?) = (this as BaseResponseHandler<Any?>).onResponseBase(t)

/**
 * Passes the flag unchanged to the handler's two-argument onResponseBase.
 */
@Suppress("UNCHECKED_CAST")
fun BaseResponseHandler<*>.onResponseBase(t: Any?, flag: Boolean) = (this as BaseResponseHandler<Any?>).onResponseBase(t, flag)
