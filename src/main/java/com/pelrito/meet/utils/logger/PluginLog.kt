/*
 * Records a plugin operation. Result and behavior are required, while during defaults to 0 and
 * errmsg and ext default to null.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PluginLog(var result: String,
                var behavior: PluginBehavior,
                var during: Long = 0,
                var errmsg: String? = null,
                var ext: String? = null)
