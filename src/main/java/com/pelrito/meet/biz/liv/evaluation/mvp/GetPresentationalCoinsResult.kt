/*
 * Holds a coin count with an optional title and bottom text.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class GetPresentationalCoinsResult(var bottomDocument: String?, var coins: Int, var title: String?)
