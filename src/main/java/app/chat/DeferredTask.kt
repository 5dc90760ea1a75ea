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

import eh.j_2
import ph.g_2

import org.json.JSONArray
import org.json.JSONException

import zj.a0_2
import zj.c0_2
import zj.g0_2
import zj.w_2
import zj.y_2

/**
 * kind为0时加载礼物图片，否则发起翻译请求；同时处理应用内评价请求的结果
 */
class DeferredTask : j_2<Any>, OnCompleteListener<ReviewInfo> {
    private var kind: Int = -1
    private var payload: Any? = null
    private var target: Any? = null

    constructor(kind : Int, target : Any?, payload: Any?){
        this.kind = kind
        this.target = target
        this.payload = payload
    }


    /**
     * Runs on the subscribing scheduler. kind 0 loads a gift image synchronously with Glide get(),
     * so it must not run on the main thread. Any other kind performs a blocking translation call.
     */
    override fun a(subscriber: g_2.a_2<Any>) {
        when (kind) {
            0 -> {
                //加载礼物图片
                var holder: TranslateMessageList.MessageViewHolder = target as TranslateMessageList.MessageViewHolder
                var iconPath: String = payload as String
                try {
                    var drawable: Drawable? =
                        com.bumptech.glide.c_2.e(holder.itemView.context).c().W(iconPath)
                            .a0(50, 50).get();
                    // No onNext is sent on a null drawable or on failure, so the consumer never
                    // sees a gift image in that case.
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

                    var urlBuilder = w_2.a_2()
                    urlBuilder.h("https")
                    urlBuilder.e("api.cognitive.microsofttranslator.com")
                    // The path is "/translate", and the query sets api-version=3.0 and the target
                    // language from LanguageUtil at the time of the request.
                    urlBuilder.g("/translate", false, false, 0, 10)
                    urlBuilder.b("api-version", "3.0")
                    urlBuilder.b("to", LanguageUtil.getTargetLanguage())
                    var url = urlBuilder.c()

                    var client = a0_2()
                    var obj = HashMap<String, String?>()
                    obj["Text"] = text

                    var mediaType = y_2.a_2.b(format)
                    // The Translator Text API takes a JSON array of objects with a Text field, so
                    // one object is wrapped in brackets.
                    var reqBody = "[" + JsonUtil.toJson(obj) + "]"

                    var body =
                        g0_2.a_2.b(
                            reqBody,
                            mediaType
                        )

                    var requestBuilder = c0_2.a_2()
                    requestBuilder.a = url
                    requestBuilder.e("POST", body)
                    requestBuilder.a("Ocp-Apim-Subscription-Key", translator.microsoftKey)
                    requestBuilder.a("Content-type", format)
                    var request = requestBuilder.b()

                    var response = client.a(request).execute()
                    var res = JsonParser().parse(response.i_4.n())

                    var jsonArray = JSONArray(res.toString())
                    var resStr: String? = null
                    try {

                        // The response is an array with one entry per input. Only the first
                        // translation of the first entry is used.
                        val json = jsonArray.getJSONObject(0)

                        val map = jsonArray.getJSONObject(0)
                        val JTL = map.optJSONArray("translations")
                        val `val` = JTL.getJSONObject(0)
                        //结果
                        resStr = `val`.optString("text")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // resStr stays null if the JSON shape is unexpected, and that null is still
                    // emitted to the subscriber. A network or parse failure before this point
                    // emits nothing.
                    subscriber.onNext(resStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores ReviewInfo on success and logs the exception message on failure. The listener is
     * optional and receives true or false.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        var helper: InAppReviewHelper = target as InAppReviewHelper
        val listener = payload as ValueCallback<Any>?
        val res: Boolean
        if (task.isSuccessful) {
            helper.reviewInfo = task.result
            res = true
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
            // A failure without an exception, or with a null message, is logged with an empty ext
            // data.
            reviewInAppEvent.setExtData1(if (TextUtils.isEmpty(message)) "" else message)
            LogServer.instance.logByType(EventType.ReviewInAppEvent, reviewInAppEvent)
            res = false
            if(listener == null){
                return
            }
        }
        listener.onReceiveValue(res)
    }
}
