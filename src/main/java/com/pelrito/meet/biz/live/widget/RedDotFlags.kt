package com.pelrito.meet.biz.live.widget

import prefs2.RedDotStore

/** Whether the red dot under [key] has been seen (the flag is saved as "true" once it has). */
internal fun RedDotStore.hasRedDot(key: String): Boolean = contains(key)
