/*
 * Single nullable order number string, defaulting to empty, kept by @Keep.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class SearchOrderArgs(var orderNo:String? = "")
