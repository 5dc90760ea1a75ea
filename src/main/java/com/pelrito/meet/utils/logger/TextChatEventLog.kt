/*
 * Records a chat message event. Text, user, sender and channel fields are assigned after
 * construction and default to empty strings.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class TextChatEventLog(var event: String? = "", var page: String? = "") {
    var text: String? = ""
    var user_id: String? = ""
    var is_sender: String? = ""
    var channel_name: String? = ""
}
