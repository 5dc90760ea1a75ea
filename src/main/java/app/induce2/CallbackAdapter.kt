package app.induce2

import app.live.askgift.LinkUserMessageHolder
import wall.TabIndicator
import app.task.dialog.TaskCallback
import io.reactivex.functions.Consumer
import app.live.recharge.RechargeDialog
import app.upgrade.UpgradeCallbacks

/**
 * One adapter for several listener interfaces. Each method casts the owner to the type that
 * listener needs, so calling a method on the wrong owner throws ClassCastException.
 */
class CallbackAdapter(val owner: Any) :
    GoodsAdapter.GoodsListener, TabIndicator.PageSelectListener, Consumer<Any>, UpgradeCallbacks.Callback {

    override fun onPageSelected(position: Int) {
        val rechargeDialog = owner as RechargeDialog

        rechargeDialog.viewPager?.currentItem = position
    }

    override fun accept(value: Any) {
        val holder = owner as LinkUserMessageHolder

        // Throws if the value is not a String, even though the result goes unused.
        val s = value as String
        holder.binding.actionButton.isEnabled = true
    }

    override fun onDismissed() {
        finish()
    }

    /** The dialog task is done: the next one may run. */
    fun finish() {
        val handler = owner as TaskCallback

        handler.next()
    }

}
