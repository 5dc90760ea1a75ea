/*
 * Holds x and y values, a motion label and a time that defaults to construction time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class Motion(
    internal val x: Int,
    internal val y: Int,
    internal val motion: String,
    internal val tm: Long = System.currentTimeMillis()
)
