/*
 * Builds a bottom-anchored dialog that sorts decorator items into tabs by decorator type. The
 * dialog shows the tabs in a 3-column grid and the selected tab's items in a 4-column grid, and
 * tapping an item opens a DecoratorPreviewDialog. The tabs and decoratorsByTab are filled at
 * construction, before onCreate attaches the adapters. The two lists share one index per tab.
 * Switching tabs hands the item adapter a different list from decoratorsByTab.
 */
package app.decorator

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collections.CollectionUtils2
import app.common.DisplayUtils
import app.decorator.TabAdapter.Data
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.widget.EvenSpacingDecoration

class DecoratorDialog(
    context: Context,
    data: List<DecoratorItem>,
    private val userInfo: LiveRoomMsgLinkDataUser
) : Dialog(context, R.style.RBDS) {

    private lateinit var rvTab: RecyclerView
    private lateinit var rvDecorator: RecyclerView

    private var decoratorAdapter: DecoratorAdapter? = null

    /**
     * For userType 2 only the frames tab exists. Any other userType gets cars (types 3, 4, 5),
     * frames (type 1) and bubble (type 2), in that order. Each count starts at 0, so an empty tab
     * is labelled with "(0)" rather than its bare name.
     */
    private val tabs = ArrayList<Data>().apply {
        if (userInfo.userType != 2) {
            add(
                Data(
                    StringResources.getString("decorator_tab_cars"),
                    listOf(3, 4, 5),
                    0
                )
            )
        }

        add(
            Data(
                StringResources.getString("decorator_tab_frames"),
                listOf(1),
                0
            )
        )

        if (userInfo.userType != 2) {
            add(
                Data(
                    StringResources.getString("decorator_tab_bubble"),
                    listOf(2),
                    0
                )
            )
        }
    }

    /**
     * This must be declared after tabs because it reads tabs.size. It holds one empty list per
     * tab, at the same index as that tab.
     */
    private val decoratorsByTab = ArrayList<MutableList<DecoratorItem>>(tabs.size).apply {
        for (i in 0 until tabs.size) {
            add(ArrayList())
        }
    }

    init {

        // Each item goes to the first tab whose types contain its decorator type
        for (item in data) {
            // indexOfFirst returns -1 when no tab lists the item's type, for example type 3 when
            // userType is 2. The item is added only when safeGet returns a list.
            val index = tabs.indexOfFirst { CollectionUtils2.contains(it.type, item.decoratorType) }
            val subList = CollectionUtils2.safeGet(index, decoratorsByTab)

            if (subList != null) {
                subList.add(item)
                // The count tracks the running size. With userType 1, items of types 3, 5 and 1
                // leave cars at 2, frames at 1 and bubble at 0.
                tabs[index].count = subList.size
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_decorator)

        val titleView = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        titleView.text = StringResources.getString("decorate_gallery_title")

        rvTab = findViewById(R.id.rv_tab)
        rvTab.layoutManager = GridLayoutManager(context, 3)
        val tabAdapter = TabAdapter(tabs)
        // A tap on the tab that is already selected is ignored. Otherwise both the old and the new
        // tab rows are rebound so the highlight moves.
        tabAdapter.onTabSelected = f@{
            if (tabAdapter.selectedIndex == it) {
                return@f
            }

            val lastIndex = tabAdapter.selectedIndex
            tabAdapter.selectedIndex = it
            tabAdapter.notifyItemChanged(lastIndex)
            tabAdapter.notifyItemChanged(tabAdapter.selectedIndex)
            // The adapter gets the same list object that is stored in decoratorsByTab. If no list
            // exists for that index, it gets a fresh empty list.
            decoratorAdapter?.items =
                CollectionUtils2.safeGet(it, decoratorsByTab) ?: ArrayList<DecoratorItem>()
            decoratorAdapter?.notifyDataSetChanged()
            // Resets the scroll so the new tab's items start from the top.
            rvDecorator.scrollToPosition(0)
        }
        rvTab.adapter = tabAdapter

        rvDecorator = findViewById(R.id.rv_decorator)
        rvDecorator.layoutManager = GridLayoutManager(context, 4)
        rvDecorator.addItemDecoration(
            EvenSpacingDecoration(DisplayUtils.dpToPx(13).toInt())
        )

        // Tab 0 always exists because the frames tab is always added. It also matches TabAdapter's
        // initial selectedIndex of 0.
        decoratorAdapter = DecoratorAdapter(decoratorsByTab[0])
        decoratorAdapter!!.onItemClick = { item ->
            val dialog = DecoratorPreviewDialog(context, item, userInfo)
            dialog.show()
        }
        rvDecorator.adapter = decoratorAdapter
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val window = window ?: return

        super.show()

        // These attributes are applied after super.show(). They make the window full width, wrap
        // its height, pin it to the bottom and clear the decor view's padding.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = params
    }
}
