/*
 * Holds one match action with its match id, duration, extra text and creation time.
 */
package com.pelrito.meet.utils.logger

class MatchEventLog(
    var action: String,
    var matchId: String,
    var duration: Long = 0,
    var ext: String? = ""
) {
    /**
     * Set when the object is built.
     */
    var tm: Long = System.currentTimeMillis()
}
