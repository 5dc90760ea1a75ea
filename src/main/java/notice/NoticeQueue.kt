/*
 * Works as a singleton queue: add shows a notice at once when the queue is idle and otherwise
 * queues it, and each onDismissed call pulls the next notice in arrival order.
 */
package notice

/**
 * Notices waiting to be shown on the home page, one at a time and only while the page is not
 * paused.
 */
class NoticeQueue {
    @Volatile
    var isPaused = false

    @Volatile
    var isShowing = false

    /** Each notice shows itself when run and calls [onDismissed] when it is closed. */
    val pending = ArrayList<Runnable>()

    fun add(notice: Runnable) {
        synchronized(pending) { pending.add(notice) }
        if (!isShowing && !isPaused) {
            showNext()
        }
    }

    fun showNext() {
        val next = synchronized(pending) { if (pending.isEmpty()) null else pending.removeAt(0) } ?: return
        // The flag is set before run, so a notice that adds another while it is showing only
        // queues it.
        isShowing = true
        next.run()
    }

    fun onDismissed() {
        isShowing = false
        // Clearing isPaused on its own shows nothing; the next notice waits for an add, showNext
        // or onDismissed call.
        if (!isPaused) {
            showNext()
        }
    }

    companion object {
        private val instance = NoticeQueue()

        @JvmStatic
        fun getInstance(): NoticeQueue = instance
    }
}
