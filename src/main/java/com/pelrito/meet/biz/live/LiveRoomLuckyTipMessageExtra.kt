/*
 * Holds the LuckyWin payload of a lucky-tip message; @Keep stops shrinking from stripping it.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
class LiveRoomLuckyTipMessageExtra(var luckyWins: LuckyWin)
