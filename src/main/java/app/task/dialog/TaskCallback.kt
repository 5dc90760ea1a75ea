/*
 * RequestBuilder's own implementation treats onFinish exactly like next.
 */
package app.task.dialog

/** Given to a DialogTask: it calls [next] (or [onFinish]) once when it is done, so the next one runs. */
interface TaskCallback {
    fun next()

    fun onFinish()
}
