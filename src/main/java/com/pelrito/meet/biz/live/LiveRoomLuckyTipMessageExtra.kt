package com.pelrito.meet.biz.live

import annotations.Keep

@Keep
class LiveRoomLuckyTipMessageExtra(var luckyWins: LuckyWin)
