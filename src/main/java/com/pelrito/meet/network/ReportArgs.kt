/*
 * Reason and target user ID, nullable strings defaulting to empty.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class ReportArgs constructor(var reason:String? ="", var toUserId:String? ="")
