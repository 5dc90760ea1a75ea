/*
 * Four mutable nullable strings, each defaulting to empty, kept by @Keep.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class JoinArgs(var requestNo:String? = "",
               var channelName: String? ="",
               var channelUid:String? ="",
               var userId:String? ="")
