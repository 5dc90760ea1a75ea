/*
 * Looks up the text for a key in StringResources and hands it to ToastHelper for display;
 * @JvmStatic lets Java call it as a static method.
 */
package com.facebook.internal

import app.common.ToastHelper
import strings.StringResources

/** Shows the app string [key] as a short toast ([expression] names the call it stands for). */
object o_2 {
    @JvmStatic
    fun a(key: String, expression: String) {
        ToastHelper.show(StringResources.getString(key))
    }
}
