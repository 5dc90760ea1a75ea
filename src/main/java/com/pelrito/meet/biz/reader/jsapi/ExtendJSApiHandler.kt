/*
 * Lets a page pick a phone contact. On selectcontact it opens the system contact picker from a
 * ReaderActivity and subscribes a SelectContactConsumer to a fresh subject on that activity, which
 * delivers the pick later. handle itself returns at once, and unknown methods get success=false
 * with an error message.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.content.Intent
import androidx.annotation.Keep
import io.reactivex.subjects.PublishSubject
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import app.json.GsonHolder
import app.jsbridge2.BaseJsApi
import java.util.Locale

class ExtendJSApiHandler : BaseJsApi() {

    override fun handle(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        response.success = false

        when (request.method.lowercase(Locale.ROOT)) {
            "selectcontact" -> {

                val params =
                    GsonHolder.defaultGson.fromJson(
                        request.args,
                        SelectContactRequest::class.java
                    )
                val activity = request.activity
                if (activity is ReaderActivity) {
                    activity.apply {
                        // A new subject replaces the activity's previous one before the picker
                        // starts, so the consumer subscribed below belongs to this call.
                        contactSubject = PublishSubject.create()
                        val intent = Intent(Intent.ACTION_PICK)
                        // The picker lists phone-number rows and is started with request code 3.
                        intent.type = "vnd.android.cursor.dir/phone_v2"
                        startActivityForResult(intent, 3)
                    }
                    activity.contactSubject!!.subscribe(
                        SelectContactConsumer(
                            request,
                            params
                        )
                    )
                }
                // Success is reported even when the activity is not a ReaderActivity and no picker
                // opens.
                response.success = true
            }
            else -> {

                response.success = false
                response.errorMessage = "Method not found."
            }
        }

        return response
    }

    @Keep
    class Contact(val name: String, val mobile: String)

    /**
     * The events object may be absent from the arguments, leaving it null.
     */
    @Keep
    class SelectContactRequest(var events: SelectContactEvents? = null)

    @Keep
    class SelectContactEvents {
        var onResponse: String? = null
    }
}
