/*
 * Extends the list adapter with placeholder rows. A loading animation shows before any data
 * arrives, an empty message shows after an empty load, and an optional footer shows load-more
 * status. notLoaded starts true and becomes false on the first setData or appendData. getItemCount
 * shrinks the list to one row while notLoaded or empty and adds a footer row when footerEnabled
 * and items exist. getCustomViewType decides which kind each row is; creation and binding handle
 * the three placeholder types and pass all other types to the base adapter.
 */
package app.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.DisplayUtils
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import strings.StringResources

open class LoadMoreAdapter<T, VH : ItemViewHolder> : BaseListAdapter<T, VH> {

    constructor(context: Context) : super(context, null)

    constructor(context: Activity, listener: BaseListAdapter.OnItemClickListener?) : super(context, listener)

    var showLoadingWhenEmpty: Boolean = true
    private val emptyText = StringResources.getString("no_more_data")
    private val emptyIcon = R.drawable.metulive_ic_empty_default
    private val emptyLayoutRes = R.layout.metulive_default_empty_item
    private val footerLayoutRes = R.layout.metulive_item_footer
    private var status = LoadStatus.DEFAULT
    var notLoaded: Boolean = true
    var footerEnabled: Boolean = false

    /**
     * Examples: notLoaded with 3 items gives 1; loaded with no items, headers or footers gives 1
     * (the empty row); loaded with 3 items and footerEnabled gives 4.
     */
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        count = if (notLoaded || count == 0) {
            1
        } else if (footerEnabled && !notLoaded && items.isNotEmpty()) {
            count + 1
        } else {
            count
        }
        return count
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Placeholder types come from getCustomViewType, reached through the base getItemViewType
        // for positions between headers and footers.
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                (holder as? LoadMoreAdapter<*, *>.LoadingViewHolder)?.loadingView?.run {
                    DisplayUtils.playSvga(this, "metulive_live_list_loading.svga",  -1)
                }
            }

            VIEW_TYPE_EMPTY -> {
                (holder as? LoadMoreAdapter<*, *>.EmptyViewHolder)?.let {
                    it.emptyTextView?.text = emptyText
                    if (emptyIcon > 0) {
                        it.emptyImageView?.setImageResource(emptyIcon)
                    }
                }
            }

            VIEW_TYPE_FOOTER -> {
                // FAIL shows an empty string, and DEFAULT and COMPLETE share the load-more text.
                holder.findView<TextView>(com.facebook.R.id.text).text = when (status) {
                    LoadStatus.DEFAULT -> {
                        StringResources.getString("common_list_footer_load_more")
                    }

                    LoadStatus.LOADING -> {
                        StringResources.getString("common_list_footer_loading")
                    }

                    LoadStatus.FAIL -> {
                        ""
                    }

                    LoadStatus.END -> {
                        StringResources.getString("common_list_footer_no_more")
                    }

                    LoadStatus.COMPLETE -> {
                        StringResources.getString("common_list_footer_load_more")
                    }
                }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    inner class LoadingViewHolder(view: View) :
        ItemViewHolder(view) {
        val loadingView: SVGAImageView? = view.findViewById(R.id.iv_loading)
    }

    inner class EmptyViewHolder(view: View) :
        ItemViewHolder(view) {
        val emptyTextView: TextView? = view.findViewById(io.rong.imkit.R.id.tv_empty)
        val emptyImageView: ImageView? = view.findViewById(R.id.iv_empty)
    }

    /**
     * Placeholder types inflate their own layouts; any other type goes to the base adapter, which
     * requires getItemLayoutRes to return a layout.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder: ItemViewHolder?
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                val itemView = inflater.inflate(R.layout.metulive_default_loading_item, parent, false)
                holder = LoadingViewHolder(itemView)
            }

            VIEW_TYPE_EMPTY -> {
                val itemView = inflater.inflate(this.emptyLayoutRes, parent, false)
                holder = EmptyViewHolder(itemView)
            }

            VIEW_TYPE_FOOTER -> {
                val itemView = inflater.inflate(footerLayoutRes, parent, false)
                holder = ItemViewHolder(itemView)
                // The footer row gets a transparent background, its own text colour and 12sp text,
                // applied once at creation.
                holder.findView<View>(R.id.root)
                    .setBackgroundColor(Color.TRANSPARENT)
                holder. findView<TextView>(com.facebook.R.id.text).setTextColor(
                    parent.getResources()
                        .getColor(R.color.live_room_income_load_more, null)
                )
                holder. findView<TextView>(com.facebook.R.id.text)!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 12f
                )
            }

            else -> return super.createItemViewHolder(parent, viewType)
        }
        return holder!!
    }


    /**
     * Order matters: loading is tested before empty, so an empty list shows the loading row until
     * notLoaded is cleared.
     */
    override fun getCustomViewType(position: Int): Int {
        return when {
            showLoadingWhenEmpty && notLoaded && items.isEmpty() -> {
                VIEW_TYPE_LOADING
            }

            !notLoaded && items.isEmpty() -> {
                VIEW_TYPE_EMPTY
            }

            // position is the adapter position, so with no headers the footer is the row right
            // after the last item, e.g. position 3 for 3 items.
            footerEnabled && !notLoaded && items.isNotEmpty() && position == items.size -> {
            /* footerEnabled 为 true 时显示加载更多 */
                VIEW_TYPE_FOOTER
            }

            else -> {
            /* 数据view */
                0
            }
        }
    }

    /**
     * Clearing notLoaded first means even an empty or null list switches the single row from
     * loading to empty.
     */
    override fun setData(data: List<T>?) {
        notLoaded = false
        super.setData(data)
    }

    fun appendData(data: List<T>?) {
        notLoaded = false
        // A null list still marks the adapter loaded but triggers no refresh.
        if (data != null) {
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the footer is disabled or the status is unchanged. Otherwise it rebinds
     * only the last row, which is the footer when the footer is enabled and items exist.
     */
    fun setStatus(status: LoadStatus) {
        if (!footerEnabled) return
        if (this.status == status) return
        this.status = status
        notifyItemChanged(itemCount - 1)
    }

    enum class LoadStatus {
        /** 默认  */
        DEFAULT,

        /** 加载中  */
        LOADING,

        /** 加载失败  */
        FAIL,

        /** 加载完成  */
        COMPLETE,

        /** 加载结束  */
        END
    }

    /**
     * Values 4097, 4096 and 4098 keep the placeholders apart from the default data type 0. A
     * header, footer or custom type with one of these values would be treated as that placeholder.
     */
    companion object {
        private const val VIEW_TYPE_LOADING = (1 shl 12) + 1
        private const val VIEW_TYPE_EMPTY = 1 shl 12
        private const val VIEW_TYPE_FOOTER = (1 shl 12) + 2
    }
}
