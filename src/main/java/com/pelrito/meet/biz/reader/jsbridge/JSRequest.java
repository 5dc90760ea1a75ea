/*
 * Holds one bridge call: namespace, method, callback name, JSON arguments, and the calling
 * activity and web view.
 */
package com.pelrito.meet.biz.reader.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import androidx.annotation.Keep;

@Keep
public class JSRequest {
    public String nameSpace;
    public String method;
    public String callbackMethod;
    public JsonObject args;
    public Activity activity;
    public WebView webview;
}
