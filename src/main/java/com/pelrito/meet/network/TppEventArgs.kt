/*
 * Mutable holder for four nullable strings, each starting empty rather than null.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class TppEventArgs(
    var code: String? = "",
    var event: String? = "",
    var ext: String? = "",
    var orderid: String? = ""
)
