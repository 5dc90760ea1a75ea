/*
 * Serves a JS bridge API that lets web pages share named JSON models. The models are held in
 * memory and can be saved as files under the app's globalmodel directory. handle dispatches on the
 * lowercased method name: register loads or reuses a model and records the calling WebView as an
 * observer, and update replaces the data, saves it when flagged and notifies observers. fetch
 * resends the model's stored GET request, unregister drops an observer and then the model once
 * none remain, and remove deletes the model and its file. models and observers are HashMaps keyed
 * by model id, and change notifications are posted to the Android main thread.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.webkit.WebView
import app.common.AppContextHolder
import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler.NetRequest
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler.NetRequestEvents
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import app.json.GsonHolder
import app.jsbridge2.BaseJsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import files.FileUtils
import util.StringUtil

class GlobalModelJSApiHandler(networkJSApiHandler: NetworkJSApiHandler) : BaseJsApi() {
    @Keep
    class NetResponse(internal var code: Int,
                      internal var data: JsonElement?,
                      internal var key: String,
                      internal var msg: String)

    /**
     * In-memory state of one model: update replaces data whole, persistent decides whether update
     * writes it to disk, and request is the GET that fetch resends, overwritten on each register.
     */
    class ModelEntry(var data: JsonElement?,
                     var persistent: Boolean,
                     var request: NetRequest?)

    /**
     * Observer record; the WebView is held through a WeakReference, so this entry alone does not
     * keep a discarded WebView in memory.
     */
    class ObserverEntry(var events: GlobalModelEvents,
                        var webview: WeakReference<WebView>)

    @Keep
    class GlobalModelEvents(internal var notifyChanged: String)

    /**
     * Arguments of register, parsed by Gson; defaultData and isPresistence only take effect when
     * the id is not yet in models.
     */
    @Keep
    class GlobalModelWrap(internal var id: String,
                          internal var observerId: String,
                          internal var isPresistence: Boolean,
                          internal var request: NetRequest?,
                          internal var pushRequest: NetRequest?,
                          internal var defaultData: JsonObject?,
                          internal var events: GlobalModelEvents)

    @Keep
    class GlobalModelUpdateWrap(internal var id: String,
                                internal var updateData: JsonObject,
                                internal var observerId: String?)

    @Keep
    class GlobalModelPushArgs(internal var id: String,
                              internal var observerId: String,
                              internal var events: NetRequestEvents?)

    companion object {
        /**
         * Evaluated once when the companion is initialised; modelPath only accepts files directly
         * or deeper beneath this directory.
         */
        val globalModelDir = AppContextHolder.context.filesDir.toString() + File.separator + "globalmodel"
    }
    val models = HashMap<String, ModelEntry>()
    /**
     * Model id, then observerId, then observer entry; registering the same observerId again for an
     * id replaces the earlier entry.
     */
    val observers = HashMap<String, HashMap<String, ObserverEntry>>()
    var networkHandler : NetworkJSApiHandler = networkJSApiHandler

    override fun handle(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        // Every branch starts from failure, so the else branch and the catch blocks only need to
        // add a message.
        response.success = false
        when (request.method.lowercase(Locale.getDefault())) {
            "update" -> {
                try {
                    val mw = GsonHolder.gsonDefault.fromJson(request.args, GlobalModelUpdateWrap::class.java)
                    // update replaces the whole data object rather than merging, and an update for
                    // an unknown id fails instead of creating the model.
                    if (models.containsKey(mw.id)) {
                        models[mw.id]?.data = mw.updateData
                        response.success = true
                        if (models[mw.id]?.persistent == true) {
                            // 如果注册了持久化, 那么要考虑存下来
                            saveModel(mw.id)
                        }
                        // The save above is synchronous, so the file already holds the new data
                        // when the posted notification runs.
                        notifyObservers(mw.id, mw.observerId, mw.updateData)
                    } else {
                        response.success = false
                        response.errorMessage = "Global Model ${mw.id} not registered"
                    }
                } catch (t: Throwable) {
                    response.success = false
                    response.errorMessage = "Parse args failed."
                }
            }
            "register" -> {
                try {
                    val registerWrap = GsonHolder.gsonDefault.fromJson(request.args, GlobalModelWrap::class.java)
                    // A repeated register returns the data already held and ignores its
                    // defaultData and persistence flag, but still replaces the stored request.
                    if (models.containsKey(registerWrap.id)) {
                        // 如果当前已经存在对应的 model,那么以当前的 model 优先，但是 request 以外面的为主
                        val entry = models[registerWrap.id]!!
                        response.data = GsonHolder.gsonDefault.toJsonTree(entry.data)
                        entry.request = registerWrap.request
                        val pushRequest = registerWrap.pushRequest
                    } else {
                        // For a new id, loadModel creates the entry; the response carries the
                        // file's JSON, or defaultData when nothing was read.
                        val loadedData = loadModel(registerWrap.id, registerWrap.isPresistence, registerWrap.defaultData, registerWrap.request)
                        val pushRequest = registerWrap.pushRequest
                        response.data = loadedData ?: registerWrap.defaultData
                    }
                    // The observer is added on both paths, keyed by observerId under the model id.
                    addObserver(registerWrap.id, registerWrap.observerId, registerWrap.events, request.webview)
                    response.success = true
                } catch (t: Throwable) {
                    response.success = false
                    response.errorMessage = "Parse args failed."
                }
            }
            "fetch" -> {
                response.success = true
                val args = GsonHolder.gsonDefault.fromJson(request.args, GlobalModelPushArgs::class.java)
                // Gson may leave the id unset
                if (args.id != null) {
                    // 主 id
                    val id = args.id
                    val entry = models[id]
                    if (entry != null) {
                        val originRequest = entry.request
                        if (originRequest != null) {
                            // Only models that have a stored request are refetched; the callback
                            // receives that request, this handler and the id. The response reports
                            // success even when nothing is sent.
                            NetworkJSApiHandler.sendGet(originRequest, GlobalModelFetchCallback(originRequest, this, id))
                        }
                    }
                }
            }
            "unregister" -> {
                response.success = true
                val id = request.args.get("id")
                val observerId = request.args.get("observerId")
                val idStr = id.asString
                val observerIdStr = observerId.asString
                // If the id had no observer map, an empty one is created here, so the emptiness
                // check below then removes the model.
                if (!this.observers.containsKey(idStr)) {
                    this.observers[idStr] = HashMap()
                }
                this.observers[idStr]?.remove(observerIdStr)
                // 如果 observers 空了, 还要删 model
                if (observers[idStr]?.isEmpty() == true) {
                    // Only the in-memory model is dropped; a saved file stays and is read again on
                    // the next register of this id.
                    models.remove(idStr)
                }
            }
            "remove" -> {
                response.success = true
                val id = request.args.get("id")
                if (id != null) {
                    val idStr = id?.asString
                    models.remove(idStr!!)
                    // modelPath returns null for an id that resolves outside the model directory,
                    // and then no file is deleted.
                    val path = modelPath(idStr)
                    if (path != null) {
                        FileUtils.delete(File(path))
                    }
                    // 删除了对应的模型, 要对外发消息
                    notifyObservers(idStr, null, null)
                }
            }
            else -> {
                response.success = false
                response.errorMessage = "Method not found."
            }
        }

        return response
    }

    fun notifyObservers(id: String, observerId: String?, data: JsonElement?) {
        // Posts a ModelCleanupRunnable to the main thread through RxAndroid, so it runs after
        // handle returns instead of inside it.
        AndroidSchedulers.mainThread().scheduleDirect(ModelCleanupRunnable(this, id, observerId, data))
    }

    /**
     * Reads the saved file even when persistent is false, and stores a ModelEntry either way. It
     * returns only the parsed file content, so the result is null when nothing was read, while the
     * entry then holds defaultData.
     */
    fun loadModel(id: String, persistent: Boolean, defaultData: JsonObject?, request: NetRequest?): JsonObject? {
        var data : JsonObject? = null
        val path = modelPath(id)
        // hasFile is true when path is null or blank, and in that case no file is read.
        val hasFile = path == null || StringUtil.isSpace(path)
        // 此处要把先前的数据从文件填进来
        var content = StringUtil.nullToEmpty(if (path == null || hasFile) null else FileUtils.readFile(File(path)))
        if (content.isNotEmpty() == true) {
            // A parse failure here throws out of loadModel into register's catch, before any entry
            // is stored.
            data = GsonHolder.gsonDefault.fromJson(content, JsonObject::class.java)
            models[id] = ModelEntry(data, persistent, request)
        } else {
            models[id] = ModelEntry(defaultData, persistent, request)
        }
        return data
    }

    fun addObserver(id: String, observerId: String, events: GlobalModelEvents, webView: WebView) {
        if (!observers.containsKey(id)) {
            observers[id] = HashMap()
        }
        observers[id]?.put(observerId, ObserverEntry(events, WeakReference(webView)))
    }

    fun saveModel(id: String) {
        val model = models[id]
        val path = modelPath(id)
        // Nothing is written when the model is unknown or its path is rejected. An IOException
        // while writing is swallowed, so the file can lag behind the in-memory data.
        if (model != null && path != null) {
            val f = FileUtils.getFileByPath(path)
            // 要持久化
            val jsonStr = GsonHolder.gsonDefault.toJson(model.data).toString()
            val bytes = jsonStr.toByteArray()
            try {
                FileUtils.writeBytes(f, bytes, bytes.size)
            } catch (t: IOException) {
            }
        }
    }

    /**
     * Resolves id against the canonical model directory and accepts the result only if it lies
     * strictly beneath it. With base /files/globalmodel, id user gives /files/globalmodel/user. Id
     * ../other resolves to /files/other and an empty id resolves to the base itself, and both of
     * these return null.
     */
    private fun modelPath(id: String): String? {
        return try {
            val base = File(globalModelDir).canonicalPath
            val path = File(base, id).canonicalPath
            if (path.startsWith(base + File.separator)) path else null
        } catch (e: IOException) {
            null
        }
    }
}
