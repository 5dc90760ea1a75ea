/*
 * Result of a bridge request: a success flag, an optional error code, message and data; Gson
 * serialization skips the transient request.
 */
package com.pelrito.meet.biz.reader.jsbridge;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

@Keep
public class JSResponse {

    public transient JSRequest request;

    public String errorCode = null;

    public boolean success;

    public String errorMessage = null;

    public Object data = null;

    public JSResponse(@NonNull JSRequest request) {
        this.request = request;
    }
}
