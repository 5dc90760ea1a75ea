package app.detail.presenter

import android.view.View
import com.pelrito.meet.biz.entity.Media
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter

/**
 * Multi-purpose click listener.
 *
 * Type 0: from [DetailPresenter] - reports the currently shown media
 * Other types: from [StrangerFoldConversationListAdapter] - forwards the conversation click
 */
class MediaClickListener(val type: Int, val target: Any?, val payload: Any?)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as DetailPresenter).apply {
                    val medias = payload as ArrayList<Media>
                    // The pager position is offset by one from the media list, so item 1 maps to
                    // medias[0]; item 0 gives index -1 and throws.
                    val position = mBinding.rowLayout.currentItem - 1
                    // Nothing is reported when the detail view is not set.
                    detailView?.let { listener ->
                        medias[position].also {
                            listener.onMediaUpdated(position, it.coins, it.mediaId)
                        }
                    }
                }
            }
            else -> {
                // Forwards the adapter, conversation and clicked view unchanged to the adapter's
                // static handler.
                StrangerFoldConversationListAdapter.b(
                    target as StrangerFoldConversationListAdapter,
                    payload as UIConversation,
                    view
                )
            }
        }
    }
}
