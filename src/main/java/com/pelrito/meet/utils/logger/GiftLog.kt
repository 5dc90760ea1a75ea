/*
 * Gift event record with page and extras; the constructor fields default to empty strings but
 * still accept null.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class GiftLog(
        var event: String? = "",
        var page: String? = "",
        var extData: String? = "")
{
        var extData1=""
        var extData2=""
        var extData3=""
        var tm: Long = System.currentTimeMillis()
}
