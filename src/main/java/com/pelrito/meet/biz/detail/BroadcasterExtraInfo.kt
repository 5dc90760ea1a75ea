/*
 * Holds a broadcaster's gift list and label list as two string lists.
 */
package com.pelrito.meet.biz.detail

import androidx.annotation.Keep

@Keep
data class BroadcasterExtraInfo(var giftList:List<String>,var labelsList:List<String>)
