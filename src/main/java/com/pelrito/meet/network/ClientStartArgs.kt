/*
 * Wraps one client time string, which stays empty until assigned.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class ClientStartArgs (

    //客户端时间
    var clientTime: String = ""
)
