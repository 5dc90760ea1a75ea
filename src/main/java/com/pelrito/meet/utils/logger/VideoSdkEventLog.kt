/*
 * An event type, five extra-data strings that default to empty, and the creation time in epoch
 * milliseconds.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class VideoSdkEventLog(
    //事件类型
    var event: String? = ""
) {

    var extData1: String? = ""

    var extData2: String? = ""

    var extData3: String? = ""

    var extData4: String? = ""

    var extData5: String? = ""

    var tm: Long = System.currentTimeMillis()
}
