/*
 * FrameLayout that carries one item and a click function that takes it.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that shows one [item] and runs [clickAction] with it when tapped (through
 * usercenter.ClickHandler).
 */
open class ClickableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Can be null; it is passed to clickAction as it is.
     */
    var item: Any? = null
    /**
     * The default does nothing, so a tap before an action is set has no effect.
     */
    var clickAction: (Any?) -> Unit = {}
}
