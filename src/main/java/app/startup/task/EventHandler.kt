/*
 * Plain mutable holder; both fields stay zero until a caller assigns them.
 */
package app.startup.task

/** A project's timing: when it started and how long it took, in milliseconds. */
class EventHandler {
    var startTime: Long = 0L
    var costTime: Long = 0L
}
