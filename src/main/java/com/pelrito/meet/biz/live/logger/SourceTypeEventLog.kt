/*
 * Source payload that adds a type string beside the inherited source.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class SourceTypeEventLog(source: String, var type: String) : SourceEventLog(source)
