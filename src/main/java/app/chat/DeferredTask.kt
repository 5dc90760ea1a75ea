/*
 * Runs one deferred job chosen by kind when subscribed as an RxJava source, and also acts as the
 * completion listener for a Play in-app review request. With kind 0 the target is a message view
 * holder and the payload an image path: the job fetches that image through Glide as a 50x50
 * drawable and emits it. Any other kind treats the target as a Translator and the payload as text,
 * posts the text to the Microsoft Translator translate endpoint and emits the translated string.
 * For review use, the target must be an InAppReviewHelper and the payload an optional
 * ValueCallback.
 */
package app.chat

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.webkit.ValueCallback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.JsonParser
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.ReviewInAppEvent

import app.analytics.EventType
import app.common.JsonUtil
import app.dialog.InAppReviewHelper
import app.translate.Translator
import app.util.LanguageUtil

import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter

import org.json.JSONArray
import org.json.JSONException

import com.bumptech.glide.Glide
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * kind为0时加载礼物图片，否则发起翻译请求；同时处理应用内评价请求的结果
 */
class DeferredTask : ObservableOnSubscribe<Any?>, OnCompleteListener<ReviewInfo> {
    /**
     * Selects the branch in subscribe; the value -1 only exists until the constructor assigns the
     * real kind.
     */
    private var kind: Int = -1
    private var payload: Any? = null
    /**
     * Each branch casts target to the type it needs (view holder, Translator or
     * InAppReviewHelper), so kind and target must match or the cast throws ClassCastException.
     */
    private var target: Any? = null

    constructor(kind : Int, target : Any?, payload: Any?){
        this.kind = kind
        this.target = target
        this.payload = payload
    }


    override fun subscribe(subscriber: ObservableEmitter<Any?>) {
        when (kind) {
            0 -> {
                //加载礼物图片
                var holder: TranslateMessageList.MessageViewHolder = target as TranslateMessageList.MessageViewHolder
                var iconPath: String = payload as String
                try {
                    var drawable: Drawable? =
                        Glide.with(holder.itemView.context).asDrawable().load(iconPath)
                            .submit(50, 50).get();
                    // Only a non-null drawable is emitted; on a caught load failure the stream
                    // ends with neither a value nor a completion signal.
                    if(drawable != null){
                        subscriber.onNext(drawable)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
            else -> {
                //翻译请求
                var translator: Translator = target as Translator
                var text: String = payload as String

                try {
                    var format = "application/json"

                    var urlBuilder = HttpUrl.Builder()
                    urlBuilder.scheme("https")
                    urlBuilder.host("api.cognitive.microsofttranslator.com")
                    urlBuilder.addPathSegment("translate")
                    // The target language is read from LanguageUtil when each request is built, so
                    // a changed setting applies from the next request on.
                    urlBuilder.addQueryParameter("api-version", "3.0")
                    urlBuilder.addQueryParameter("to", LanguageUtil.getTargetLanguage())
                    var url = urlBuilder.build()

                    var client = OkHttpClient()
                    var obj = HashMap<String, String?>()
                    obj["Text"] = text

                    var mediaType = format.toMediaType()
                    // The endpoint takes an array of objects with a Text field, so the single
                    // serialized map is wrapped in brackets.
                    var reqBody = "[" + JsonUtil.toJson(obj) + "]"

                    var body = reqBody.toRequestBody(mediaType)

                    var requestBuilder = Request.Builder()
                    requestBuilder.url(url)
                    requestBuilder.method("POST", body)
                    // The subscription key comes from the Translator passed as target and is sent
                    // as a header, not in the URL.
                    requestBuilder.addHeader("Ocp-Apim-Subscription-Key", translator.microsoftKey)
                    requestBuilder.addHeader("Content-type", format)
                    var request = requestBuilder.build()

                    // execute() is synchronous and waits for the full response, which is another
                    // reason this branch must not run on the main thread.
                    var response = client.newCall(request).execute()
                    // The Gson parse rejects a non-JSON body by throwing, which lands in the outer
                    // catch before org.json re-reads the text below.
                    var res = JsonParser().parse(response.body!!.string())

                    var jsonArray = JSONArray(res.toString())
                    var resStr: String? = null
                    try {

                        val json = jsonArray.getJSONObject(0)

                        val map = jsonArray.getJSONObject(0)
                        val JTL = map.optJSONArray("translations")
                        // The expected shape is [{"translations":[{"text":...}]}]; only the first
                        // translation of the first entry is read.
                        val `val` = JTL.getJSONObject(0)
                        //结果
                        resStr = `val`.optString("text")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // resStr stays null if the JSON shape is unexpected, and that null is still
                    // emitted to the subscriber. A network or parse failure before this point
                    // ends the stream with no value.
                    subscriber.onNext(resStr as Any)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Completion is signalled only on this failure path; a successful translation
                    // emits a single value without completing.
                    subscriber.onComplete()
                }
            }
        }
    }

    /**
     * On success the ReviewInfo is stored on the helper; on failure a requestReviewFlowError event
     * is logged with the exception message. Either way the listener, if given, then receives true
     * or false.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        var helper: InAppReviewHelper = target as InAppReviewHelper
        val listener = payload as ValueCallback<Any>?
        val res: Boolean
        if (task.isSuccessful) {
            helper.reviewInfo = task.result
            res = true
            // With no listener the method ends after storing the result; the failure branch makes
            // the same early return after logging.
            if(listener == null){
                return
            }
        } else {
            var message: String? = ""
            if(task.exception != null){
                message = task.exception?.message
                task.exception?.printStackTrace()
            }


            val reviewInAppEvent = ReviewInAppEvent("requestReviewFlowError", helper.reviewId)
            // Both a null and an empty message become an empty string in the event's extData1
            // field.
            reviewInAppEvent.extData1 = if (TextUtils.isEmpty(message)) "" else message
            LogServer.instance.logByType(EventType.ReviewInAppEvent, reviewInAppEvent)
            res = false
            if(listener == null){
                return
            }
        }
        listener.onReceiveValue(res)
    }
}
