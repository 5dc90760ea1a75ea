/*
 * A module-internal property that reads and writes the adapter's footerEnabled, so the two names
 * always agree.
 */
package live.rank

import app.view.LoadMoreAdapter

/** Whether the rank list shows its load-more footer (the adapter's footer switch). */
internal var LoadMoreAdapter<*, *>.loadMoreEnabled: Boolean
    get() = footerEnabled
    set(value) {
        footerEnabled = value
    }
