/*
 * Pairs a client tag with a server tag, both defaulting to empty.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class EvaluationTag(var clientTag: String = "", var serverTag: String = "")
