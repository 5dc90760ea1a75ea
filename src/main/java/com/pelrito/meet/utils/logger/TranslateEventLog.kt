/*
 * A translation event record: the constructor sets only event and page, while the text, time,
 * language, length and channel fields start empty or zero and must be set separately.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class TranslateEventLog(
    event: String? = "",
    page: String? = ""
) {

    var event: String? = event

    var page: String? = page

    //原文
    var original_text: String? = ""

    //译文
    var tran_text: String? = ""

    //翻译时长
    var tran_time: Long = 0

    //目标语言
    var target_lang: String? = ""

    //文本长度
    var text_size: Int = 0

    //业务渠道
    var channel_name: String? = ""

}
