/*
 * Holds a pendant's type and color, each starting at a default.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
class PendantItem {

    /**
     * COMMON_IMAGE is the only constant, so every pendant has this type.
     */
    enum class PendantType {
        COMMON_IMAGE
    }


    var type: PendantType = PendantType.COMMON_IMAGE
    var color = 0L
}
