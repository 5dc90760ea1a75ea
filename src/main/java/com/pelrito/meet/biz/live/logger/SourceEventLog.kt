/*
 * Open event payload recording a source, which subclasses extend with more fields.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
open class SourceEventLog(var source: String) : BaseEventData()
