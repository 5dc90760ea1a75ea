/*
 * Answers JS bridge calls by method name: "rateus" opens a store page, and "getSetting" returns
 * the requested keys from one fixed preferences file as a JSON object; other methods get the plain
 * response built from the request.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.content.Intent
import android.net.Uri
import com.google.gson.reflect.TypeToken
import prefs.PrefsHelper
import app.common.AppContextHolder
import app.json.GsonHolder
import app.jsbridge2.BaseJsApi
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import java.util.ArrayList
import java.util.HashMap

internal class AppJSApiHandler : BaseJsApi() {
    override fun handle(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        if ("rateus".equals(request.method, ignoreCase = true)) {
            val activity = request.activity
            // Without an activity nothing opens; this branch never sets success or data.
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
        } else if ("getSetting".equals(request.method, ignoreCase = true)) {
            val values = HashMap<String, String>()
            // Args must be a JSON array of keys, e.g. ["a","b"].
            val keys = GsonHolder.defaultGson.fromJson<java.util.ArrayList<String>>(request.args, object : TypeToken<java.util.ArrayList<String>>() {
            }.type)
            for (key in keys) {
                val prefs = PrefsHelper.getPreferences(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false)
                // Missing keys map to "", so every requested key appears, e.g. {"a":"x","b":""}.
                val v = prefs.getString(key, "")!!
                values[key] = v
            }
            response.data = GsonHolder.defaultGson.toJsonTree(values)
            response.success = true
        }
        return response
    }

    override fun init() {
        // These names only join the inherited ioMethods list; handle has no branch for them.
        ioMethods.add("getCurrentLoggedUser")
        ioMethods.add("getUCParams")
    }
}
