/*
 * Receives the result of a special-offer check. It either shows the offer dialog, passing the task
 * callback wrapped in a DelayedTask, or finishes the callback at once.
 */
package app.task.dialog

import android.webkit.ValueCallback
import promo.offer.SpecialOfferController
import flags.Flags
import app.decorator3.DelayedTask

class SpecialOfferCallback(private val callback: TaskCallback, private val task: SpecialOfferDialogTask) : ValueCallback<Boolean?> {

    override fun onReceiveValue(show: Boolean?) {
        val value = show as Boolean?
        if (!Flags.isReviewMode && value!!) {
            SpecialOfferController.instance.showDialog(true, task.activity, DelayedTask(callback, 1));
        } else {
            callback.onFinish();
        }
    }
}
