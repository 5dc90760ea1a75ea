/*
 * Any tap on a chat row scrolls the list to its bottom through the adapter's listener, which must
 * be set.
 */
package app.chat.callback

import android.view.View

class FaqItemClickListener(private val owner: CsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = owner.listener!!
        val items = owner.items!!
        // Throws if the row's captured position is out of range for items.
        items[position]
        listener.scrollToBottom()
    }
}
