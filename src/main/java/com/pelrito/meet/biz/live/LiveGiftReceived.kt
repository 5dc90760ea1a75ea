/*
 * Gift payload in which every field is nullable, so a partly filled object still constructs.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class LiveGiftReceived(
    var giftCode: String? = null,
    var giftName: String? = null,
    var giftType: Int? = null,
    var category: String? = null,
    var amount: Int? = null,
    var icon: String? = null,
    var price: Long? = null
)
