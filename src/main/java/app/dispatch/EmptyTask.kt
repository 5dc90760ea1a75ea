package app.dispatch

/** A task with nothing to run; ViewTaskRunnable and its siblings take it as their kind-0 target. */
class EmptyTask
