package com.pelrito.meet.network

import v6.Keep

/**
 * orderNo defaults to an empty string.
 */
@Keep
class SearchOrderArgs(var orderNo:String? = "")
