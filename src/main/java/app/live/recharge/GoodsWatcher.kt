package app.live.recharge

import app.common.DisplayUtils
import com.pelrito.meet.biz.live.DecoratorItem

/** Held by RechargeGoodsManager for the goods it loads; the manager keeps it for its lifetime. */
class GoodsWatcher

/**
 * Called when store goods replace a coin goods' fields; its decorators are plain data and hold
 * nothing that needs releasing.
 */
internal fun DisplayUtils.recycle(decorators: List<DecoratorItem>) {
}
