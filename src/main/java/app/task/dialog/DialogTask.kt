/*
 * Base for dialog steps that run through execute and report back through a TaskCallback.
 */
package app.task.dialog

abstract class DialogTask(id: String) {

    abstract fun execute(callback: TaskCallback)
}
