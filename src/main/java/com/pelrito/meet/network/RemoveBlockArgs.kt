package com.pelrito.meet.network

import v6.Keep

/**
 * blockUserId defaults to an empty string.
 */
@Keep
class RemoveBlockArgs(var blockUserId:String? ="")
