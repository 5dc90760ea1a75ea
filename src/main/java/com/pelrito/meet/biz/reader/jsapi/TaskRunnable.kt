/*
 * Carries one deferred piece of work that runs on whatever thread it is posted to, choosing its
 * behaviour from targetType. Kind 0 emits a contact list as JSON to a request's web view, and kind
 * 1 hands a loaded list to up to two callbacks. The untyped target, extra and payload fields are
 * cast in run. Each constructor must therefore pair its kind with matching objects, or run throws
 * ClassCastException.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.json.GsonHolder
import app.jsbridge.JsBridgeService
import app.valneza.PopularCallback
import app.valneza.WallCallback
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import java.io.Serializable
import java.util.ArrayList

class TaskRunnable : Runnable {
    internal val target: Any?
    // 0: contact selection result, 1: popular list loaded
    internal val targetType: Int
    private val extra: Any?
    private val payload: Serializable?

    constructor(target: Any?, extra: Any?, payload: Serializable?, targetType: Int) {
        this.target = target
        this.extra = extra
        this.payload = payload
        this.targetType = targetType
    }

    /**
     * Always builds kind 1; either callback may be null and is then skipped.
     */
    internal constructor(callback: WallCallback?, extraErrorHandler: PopularCallback?, models: ArrayList<*>) {
        this.target = callback
        this.extra = extraErrorHandler
        this.payload = models
        this.targetType = 1
    }

    override fun run() {
        when (targetType) {
            0 -> {
                val request = target as JSRequest
                val selectContactRequest = extra as ExtendJSApiHandler.SelectContactRequest
                val models = payload as ArrayList<ExtendJSApiHandler.Contact>
                // If the request has no events, a null event name is passed to emitEvent.
                JsBridgeService.emitEvent(request.webview, selectContactRequest.events?.onResponse, GsonHolder.defaultGson.toJson(models))
            }
            1 -> {
                val callback = target as WallCallback?
                val list = payload as ArrayList<*>
                val callback2 = extra as PopularCallback?
                callback?.onPopularLoaded(list)
                callback2?.onListLoaded(list)
            }
            else -> {
                // Only kinds 0 and 1 are ever created (SelectContactConsumer, AnchorWallPresenter).
                throw IllegalStateException("unknown TaskRunnable kind $targetType")
            }
        }
    }
}
