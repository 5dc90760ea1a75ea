/*
 * Holds one broadcaster id; @Keep stops shrinking tools from removing or renaming it.
 */
package com.pelrito.meet.biz.im.entity

import androidx.annotation.Keep

@Keep
class Session(val broadcasterId: String)
