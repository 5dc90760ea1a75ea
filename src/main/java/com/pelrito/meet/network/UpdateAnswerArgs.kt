/*
 * Two nullable flags, both false unless set, though null stays assignable.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class UpdateAnswerArgs (
    var isAnswer: Boolean? = false,
    var isAutomatic: Boolean? = false,
)
