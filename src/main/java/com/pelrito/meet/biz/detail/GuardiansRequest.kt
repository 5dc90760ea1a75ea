/*
 * Request body that carries one broadcaster id, which is empty by default.
 */
package com.pelrito.meet.biz.detail

import androidx.annotation.Keep

@Keep
data class GuardiansRequest(var broadcasterId:String="")
