/*
 * Adapter to the queue; next() is public, so code can advance without onMigrateFinished.
 */
package app.task.dialog

import app.listener.MigrateUi

/** Moves the dialog tasks on once the migration step is over (shown and closed, or skipped). */
class MigrateCallback(private val callback: TaskCallback) : MigrateUi.MigrateCallback {
    override fun onMigrateFinished() = next()

    fun next() = callback.next()
}
