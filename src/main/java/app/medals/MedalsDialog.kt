/*
 * Shows a bottom-sheet dialog listing medal categories for one user type, with each medal marked
 * as owned or not. On create it filters the shared cached categories by user type and clears
 * ownership on their medals. It then marks each cached medal whose code matches a passed-in item
 * as owned, copying its formatted receive date and source, and the number of matches fills the
 * title and description. An outer vertical list binds one row per category, and each row holds a
 * four-column grid whose items open a detail dialog on click.
 */
package app.medals

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.dp
import app.common.loadImage
import app.common.loadLocalImage
import app.download.DecoratorCache
import app.melritia.MedalsDetailDialog
import strings.StringResources
import app.view.BaseListAdapter
import app.view.BaseListAdapter.OnItemClickListener
import app.view.ItemViewHolder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.MedalsLabelsCategory
import java.text.SimpleDateFormat
import java.util.Date

class MedalsDialog(context: Context,
                   val userType: Int?,
                   metals: List<DecoratorItem>): Dialog(context, R.style.RBDS) {

    val decorators = metals

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_medals)

        // The filter returns a new list, but its category objects are the cached ones, so the
        // ownership changes below mutate the shared cache.
        val currentCategories = DecoratorCache.items.filter { it.userType == userType }
        // When no decorators are passed, the count is 0 and the reset below is skipped, so medals
        // keep whatever ownership flags the cache already holds.
        val (decoratorNum, newDecorators) =
            if (decorators.isEmpty()) {
                Pair(0, currentCategories)
            } else {
                // Reset ownership, then mark the cached decorators the user owns
                for (category in currentCategories) {
                    // All three fields are cleared so a medal marked owned earlier but absent from
                    // this list does not keep a stale flag, date or source.
                    category.decoratorList?.forEach {
                        it.owned = false
                        it.getTimeText = null
                        it.decoratorSource = null
                    }
                }
                // Uses the device's default locale and time zone, so the same timestamp can render
                // as a different day on another device.
                val formatter = SimpleDateFormat("yyyy/MM/dd")
                var count = 0
                decorators.forEach {
                    // Only items whose code is found in the cache are counted. An unknown code is
                    // skipped, so the count can be smaller than the passed list, and a code passed
                    // twice is counted twice.
                    val originalDecorator =
                        DecoratorCache.decoratorsByCode[it.code]
                    if (originalDecorator != null) {
                        count ++
                        originalDecorator.owned = true
                        val receiveTime = it.receiveTime
                        if (receiveTime != null) {
                            try {
                                // The receive time is treated as milliseconds since the epoch. A
                                // conversion or format failure is caught and printed, leaving the
                                // date text null from the reset while the medal stays owned.
                                originalDecorator.getTimeText = formatter.format(Date(receiveTime.toLong()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Copied even when null, so the source always matches the passed item.
                        originalDecorator.decoratorSource = it.decoratorSource
                    }
                }
                Pair(count, currentCategories)
            }

        // Both texts pass the matched count through String.format, so a count of 3 fills the
        // resource's placeholder with 3.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringResources.getString("medal_title_count").format(decoratorNum)
        findViewById<TextView>(R.id.tv_desc).text = StringResources.getString("medal_desc_count").format(decoratorNum)

        val adapter = MedalsCategoryAdapter()
        val recyclerView: RecyclerView = findViewById(R.id.rv_decorator)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        adapter.setData(newDecorators)
    }

    /**
     * Returns without showing when the dialog has no window. Attributes are set after
     * super.show(): full width, content height, pinned to the bottom, with decor padding removed
     * so the sheet reaches the screen edges.
     */
    override fun show() {
        val window = window ?: return
        super.show()
        val attr = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window.decorView.setPadding(0,0,0,0)
        window.attributes = attr
    }

    inner class MedalsCategoryAdapter: BaseListAdapter<MedalsLabelsCategory, MedalsCategoryAdapter.CategoryViewHolder>(context, null) {

        override fun createCustomViewHolder(
            viewType: Int,
            itemView: View,
            parent: ViewGroup
        ): ItemViewHolder {
            return CategoryViewHolder(itemView)
        }

        /**
         * The cast relies on createCustomViewHolder returning a CategoryViewHolder; a null item
         * skips binding.
         */
        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            holder as CategoryViewHolder
            val item = getItem(position) ?: return
            holder.titleView.text = item.showName
            holder.decoratorAdapter.setData(item.decoratorList)
        }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_item_metals_category
        }

        inner class CategoryViewHolder(itemView: View): ItemViewHolder(itemView) {

            val titleView: TextView = itemView.findViewById(R.id.tv_category_name)
            /**
             * Lazy so the click listener can refer to decoratorAdapter itself. The first access in
             * init creates it, giving one adapter per row that is reused when the row is rebound
             * to another category.
             */
            val decoratorAdapter: MedalsDecoratorAdapter by lazy {
                MedalsDecoratorAdapter(object : OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The position is looked up in this row's own adapter, so the detail
                        // dialog shows the tapped medal of this category.
                        val item = decoratorAdapter.getItem(position) ?: return
                        MedalsDetailDialog(context, item).show()
                    }
                })
            }

            init {
                val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_medals)
                recyclerView.adapter = decoratorAdapter
                recyclerView.addItemDecoration(SpacingDecoration())
                // Four medals per grid row, with the gaps supplied by SpacingDecoration.
                recyclerView.layoutManager = GridLayoutManager(context, 4)
            }
        }
    }

    inner class MedalsDecoratorAdapter(itemClickListener: OnItemClickListener): BaseListAdapter<DecoratorItem, MedalsDecoratorAdapter.DecoratorViewHolder>(context, itemClickListener) {

        override fun createCustomViewHolder(
            viewType: Int,
            itemView: View,
            parent: ViewGroup
        ): ItemViewHolder {
            return DecoratorViewHolder(itemView)
        }

        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            holder as DecoratorViewHolder
            val item = getItem(position) ?: return
            holder.nameView.text = item.name
            // Both branches set the icon and the date visibility, so a view recycled from an owned
            // medal is fully reset. Unowned medals hide the date and load a local disabled icon
            // from the cache.
            if (item.owned) {
                holder.iconView.loadImage(item.sourceUrl)
                holder.descView.text = item.getTimeText
                holder.descView.visibility = View.VISIBLE
            } else {
                holder.descView.visibility = View.GONE
                holder.iconView.loadLocalImage(
                    DecoratorCache.getDisabledIconFile(context, item)
                )
            }
        }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_item_metals
        }

        inner class DecoratorViewHolder(itemView: View): ItemViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_medals)
            val descView: TextView = itemView.findViewById(R.id.tv_desc)
            val iconView: ImageView = itemView.findViewById(R.id.iv_medals)
        }
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        val edgeSpacing = 8.dp.toInt()
        val innerSpacing = edgeSpacing * 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every cell gets edgeSpacing left and right, twice that on top, and nothing below.
            // With edgeSpacing from 8.dp that is 8dp sides and 16dp top, so adjacent cells sit
            // 16dp apart horizontally.
            outRect.set(edgeSpacing, innerSpacing, edgeSpacing, 0)
        }
    }
}
