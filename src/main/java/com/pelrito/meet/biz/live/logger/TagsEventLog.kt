/*
 * Event record holding one required tag and an optional second tag.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class TagsEventLog(var tag: String, var tag2: String? = null) : BaseEventData()
