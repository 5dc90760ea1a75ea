/*
 * Call event keyed by channel name and a required action, with two optional extras.
 */
package com.pelrito.meet.utils.logger

class LiveCallEventLog(var channelName: String?,var action: String, var ext: String?="", var ext2: String?="") {
    var tm: Long = System.currentTimeMillis()
}
