/*
 * Ask-result event payload whose result takes SUCCESS or DEFEAT.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class AskResultEventData internal constructor(val result: String) {
    companion object {
        const val SUCCESS = "success"
        const val DEFEAT = "defeat"
    }
}
