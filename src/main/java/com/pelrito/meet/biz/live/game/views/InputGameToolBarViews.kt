package com.pelrito.meet.biz.live.game.views

import com.pelrito.meet.biz.strategy.Strategy

/** Under review the room shows no gift button. */
internal val Strategy.strategy1: Boolean get() = isReviewEnabled
