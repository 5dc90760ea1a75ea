/*
 * Single nullable block user ID string, defaulting to empty string.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class RemoveBlockArgs(var blockUserId:String? ="")
