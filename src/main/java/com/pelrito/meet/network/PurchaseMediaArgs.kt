/*
 * Two nullable string identifiers defaulting to empty, kept by @Keep.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class PurchaseMediaArgs constructor(
    /**
     * 主播ID
     */
    var broadcasterId:String? = "",
    /**
     * 相册ID
     */
    var mediaId: String? ="")
