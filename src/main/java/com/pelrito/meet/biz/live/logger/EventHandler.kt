package com.pelrito.meet.biz.live.logger

/** What a queued LiveLogServer event may carry to be told about its upload; no event sets one yet. */
interface EventHandler
