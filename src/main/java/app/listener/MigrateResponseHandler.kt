/*
 * Handles the network result of a migration lookup and decides whether a migration dialog appears.
 * A response with code 0 and data is stored in MigrateUi.currentMigrate and shown through
 * MigrateUi.MigrateDialog, which reports completion itself when it closes. Any other response, and
 * any error, calls onMigrateFinished at once, so the caller's flow goes on without a dialog.
 */
package app.listener

import android.content.Context
import app.listener.MigrateUi.MigrateCallback
import app.task.dialog.MigrateCallback as MigrateStateListener
import app.network2.BaseResponseHandler
import com.pelrito.meet.app.db.migrate.Migratebean
import com.pelrito.meet.network.BaseResponse

class MigrateResponseHandler(
    val context: Context,
    listener: MigrateStateListener
) : BaseResponseHandler<Any?>() {

    val callback: MigrateCallback = listener

    override fun onResponse(o: Any?) {
        val response = o as BaseResponse<*>?
        super.onResponse(response)

        if (response != null && response.code == 0 && response.data != null) {
            MigrateUi.currentMigrate = response.data as Migratebean
            if (MigrateUi.currentMigrate == null) {
                callback.onMigrateFinished()
                return
            }
            val dialog = MigrateUi.MigrateDialog(context, MigrateUi.currentMigrate!!, callback)
            dialog.show()
        } else {
            callback.onMigrateFinished()
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        callback.onMigrateFinished()
    }
}
