package flags

import com.pelrito.meet.biz.strategy.StrategyManager

/** App-wide switches read from the server's strategy. */
object Flags {
    /** True while the server marks this install for review ("isReviewPkg"). */
    @JvmStatic
    val isReviewMode: Boolean
        get() = StrategyManager.getInstance().isReviewPkg
}
