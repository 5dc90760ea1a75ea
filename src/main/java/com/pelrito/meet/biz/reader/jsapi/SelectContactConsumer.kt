/*
 * Converts a received list of reader contacts into the bridge's name-and-mobile contacts and sends
 * them back to the requesting page.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import functions.ValueConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList

class SelectContactConsumer internal constructor(private val request: JSRequest, private val selectContactRequest: ExtendJSApiHandler.SelectContactRequest) : ValueConsumer {

    override fun accept(value: Any) {
        val contacts = value as List<ReaderActivity.Contact>
        val newContacts = ArrayList<ExtendJSApiHandler.Contact>()
        for (c in contacts) {
            newContacts.add(ExtendJSApiHandler.Contact(c.name, c.mobile))
        }
        // WebView calls belong on the main thread, so the emit is posted there as a kind-0
        // TaskRunnable.
        AndroidSchedulers.mainThread().scheduleDirect(TaskRunnable(request, selectContactRequest, newContacts, 0))
    }
}
