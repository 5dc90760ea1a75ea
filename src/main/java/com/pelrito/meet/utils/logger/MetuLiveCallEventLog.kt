/*
 * Records one action in a live call channel, with two extra text fields and the creation time.
 */
package com.pelrito.meet.utils.logger

class MetuLiveCallEventLog(
    var channelName: String?,
    var action: String,
    var ext: String? = "",
    var ext2: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
