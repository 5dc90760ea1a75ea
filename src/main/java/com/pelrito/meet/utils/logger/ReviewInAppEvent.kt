/*
 * Records an in-app review event with two extra strings and no timestamp field.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class ReviewInAppEvent(
    var event: String? = "",
    var extData: String? = ""
) {

    var extData1: String? = ""

}
