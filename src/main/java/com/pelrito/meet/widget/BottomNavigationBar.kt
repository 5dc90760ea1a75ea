/*
 * A horizontal LinearLayout that creates one equally weighted tab per BottomBarItem and tracks
 * which tab is selected. addItem inflates a tab view and wraps it with its item in a TabItem.
 * TabItem finds the child views and sets up either static drawables or two SVGA animations loaded
 * through a shared SvgaParserManager. setSelectedPosition asks the select listener first, then
 * flips isSelected on the old and new tab views and drives each TabItem's show and hide
 * animations, with lastPosition recording which tab to animate out. updateBadge writes counts into
 * a tab's red-dot label.
 */
package com.pelrito.meet.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.AppContextHolder
import app.changeroom.SvgaParserManager
import app.common.LogBuffer
import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import androidx.core.content.ContextCompat
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

/**
 * 底部导航栏(无滑动效果)
 */
class BottomNavigationBar constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    /**
     * Index of the current tab, where -1 means nothing is selected yet, so the first call with any
     * valid position never takes the same-position early return.
     */
    private var selectedPosition
            = -1
    /**
     * Tabs keep the order of the addItem calls, so each tab's index here equals the position given
     * to its click listener.
     */
    val tabs: ArrayList<TabItem> = ArrayList()
    /**
     * The tab whose selected look was last turned on. It starts at 0, and because setSelectedState
     * ignores unchanged states, turning tab 0 off during the first selection does nothing.
     */
    private var lastPosition = 0

    private var onSelectListener: OnSelectListener? = null

    private var onReselectListener: OnTabReselectedListener? = null

    fun addItem(item: BottomBarItem) {
        // Read before the add, so the first item gets 0, the second gets 1, and so on.
        val index = tabs.size
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.tab_item, this, false)
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        tabView.layoutParams = params
        tabView.setOnClickListener(NavItemClickListener(index, this))
        tabs.add(TabItem(tabView, item))
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until tabs.size, whereas
     * updateBadge ignores such positions.
     */
    fun getTabItem(position: Int): TabItem = tabs[position]

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(mPosition: Int) {
        var position = mPosition
        if (position == selectedPosition) {
            // 点击同一个不做处理
            return
        }
        // Positions that are too large are clamped to the last tab, so with 4 tabs, 7 becomes 3.
        // The same-position check above runs before this clamp, on the raw value.
        if (position >= tabs.size) {
            position = tabs.size - 1
        }
        if (position >= 0 && tabs.isNotEmpty() && position < tabs.size) {
            // 未设置选中监听时不切换
            onSelectListener?.onSelect(tabs[position]) ?: return
            // Clears the previous tab's isSelected flags before the new tab is marked; an index of
            // -1 means no tab was selected before.
            val index = selectedPosition
            if (index >= 0) {
                tabs[index].titleView?.isSelected = false
                tabs[index].iconView?.isSelected = false
            }
            tabs[position].titleView?.isSelected = true
            tabs[position].iconView?.isSelected = true
        }
        selectedPosition = position


        // Animates the previous tab out and the new one in, and lastPosition then names the tab to
        // animate out next time. For example, moving from 1 to 3 shrinks tab 1's checked
        // background and grows tab 3's.
        tabs[lastPosition].setSelectedState(false)
        tabs[selectedPosition].setSelectedState(true)
        lastPosition = selectedPosition
    }

    fun getOnSelectListener(): OnSelectListener? {
        return onSelectListener
    }

    /**
     * 设置标签选中事件监听
     */
    fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        this.onSelectListener = onSelectListener
    }

    fun getOnReselectListener(): OnTabReselectedListener? {
        return onReselectListener
    }

    fun setOnReselectListener(listener: OnTabReselectedListener?) {
        onReselectListener = listener
    }

    fun updateBadge(position: Int, badgeNum: Int) {
        if (position < 0 || position >= tabs.size)
            return
        // Zero hides the label with INVISIBLE, so the tab keeps its layout space.
        if (badgeNum == 0) {
            tabs[position].redDotNum?.visibility = View.INVISIBLE
        } else {
            // Counts of 100 or more show "..." to keep the label short, while 42 shows as "42".
            val string: String = if (badgeNum >= 100) {
                tabs[position].redDotNum?.visibility = View.VISIBLE
                "..."
            } else {
                tabs[position].redDotNum?.visibility = View.VISIBLE
                badgeNum.toString()
            }
            tabs[position].redDotNum?.text = string
        }
    }

    /**
     * One tab's content: tab is a caller-chosen key, the two drawables are the selected and
     * unselected icons, and a null title hides the label.
     */
    class BottomBarItem(
        /**
         * 方便区别
         */
        val tab: String, val actIconDrawable: Drawable?, val unactIconDrawable: Drawable?,
        val title: String?
    ) {
        /**
         * These are the same for every instance: the title color and the two SVGA asset paths that
         * TabItem checks to choose between SVGA and drawable icons.
         */
        val colorId: Int = R.color.color_qIR0ko
        val actSvgaIconPath: String? = null
        val unactSvgaIconPath: String? = null
        override fun toString(): String {
            return "BottomBarItem(tab=$tab, actIconId=$actIconDrawable, unactIconId=$unactIconDrawable, colorId=$colorId, title=$title, actSvgaIconPath=$actSvgaIconPath, unactSvgaIconPath=$unactSvgaIconPath)"
        }

        /**
         * Value equality over all seven properties, including the fixed ones, so two items with
         * the same key, icons and title are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BottomBarItem) return false

            if (tab != other.tab) return false
            if (actIconDrawable != other.actIconDrawable) return false
            if (unactIconDrawable != other.unactIconDrawable) return false
            if (colorId != other.colorId) return false
            if (title != other.title) return false
            if (actSvgaIconPath != other.actSvgaIconPath) return false
            if (unactSvgaIconPath != other.unactSvgaIconPath) return false

            return true
        }

        /**
         * Combines the same properties as equals with the usual 31 multiplier; null properties
         * hash to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int {
            var result = tab.hashCode()
            result = 31 * result + actIconDrawable.hashCode()
            result = 31 * result + unactIconDrawable.hashCode()
            result = 31 * result + colorId
            result = 31 * result + title.hashCode()
            result = 31 * result + actSvgaIconPath.hashCode()
            result = 31 * result + unactSvgaIconPath.hashCode()
            return result
        }
    }

    /**
     * Binds one inflated tab view to its BottomBarItem, caches the child views, and holds the
     * tab's current selected flag for the animations.
     */
    class TabItem(var root: View, var item: BottomBarItem) {
        /**
         * Starts false, which matches the collapsed checked background set up in init.
         */
        var selected = false
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var svgaIconView: SVGAImageView? = null
        var checkedBgView: ImageView? = null
        var svgaCheckedBgView: SVGAImageView? = null
        var redDot: View? = null
        var redDotNum: TextView? = null

        init {
            // The cast throws if the layout has no TextView with this id, and the red-dot label
            // below has the same requirement.
            titleView =
                root.findViewById<View>(R.id.tab_title) as TextView
            iconView = root.findViewById(R.id.real_icon)
            svgaIconView =
                root.findViewById(R.id.svga_real_icon)
            checkedBgView =
                root.findViewById(R.id.image_checked_bg)
            svgaCheckedBgView =
                root.findViewById(R.id.svga_image_checked_bg)
            redDot = root.findViewById(R.id.red_dot)
            redDotNum = root.findViewById<View>(R.id.red_dot_num) as TextView

            // SVGA mode applies only when both asset paths are non-empty. setSelectedState tests
            // the same condition, so a tab always stays in one mode.
            if (!TextUtils.isEmpty(item.actSvgaIconPath) && !TextUtils.isEmpty(item.unactSvgaIconPath)) {
                checkedBgView?.visibility = View.INVISIBLE
                iconView?.visibility = View.INVISIBLE
                svgaCheckedBgView?.visibility =
                    View.VISIBLE
                svgaIconView?.visibility =
                    View.VISIBLE



                // Collapses the selected background to zero scale and alpha almost at once, giving
                // the unselected look that matches selected = false.
                svgaCheckedBgView!!.animate().scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(10)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()

                val text = item.title
                if (text == null) {
                    titleView?.visibility = View.GONE
                } else {
                    titleView?.text = text
                    titleView?.setTextColor(
                        ContextCompat.getColorStateList(
                            root.getContext(),
                            item.colorId
                        )
                    )
                }

                val callback = SvgaCallback(svgaCheckedBgView)
                // Creates the shared parser manager once, locking on its class so two tab
                // constructions running at the same time can't both create one.
                synchronized(SvgaParserManager::class.java) {
                    if (SvgaParserManager.instance == null) {
                        SvgaParserManager.instance = SvgaParserManager()
                    }
                }
                // The active animation goes to the background view and the inactive one to the
                // icon view; each callback fills its own view when parsing finishes.
                SvgaParserManager.instance!!.loadFromAsset(item.actSvgaIconPath!!, callback)
                val callbackSmall = SvgaCallback(svgaIconView)
                synchronized(SvgaParserManager::class.java) {
                    if (SvgaParserManager.instance == null) {
                        SvgaParserManager.instance = SvgaParserManager()
                    }
                }
                SvgaParserManager.instance!!.loadFromAsset(item.unactSvgaIconPath!!, callbackSmall)
            } else {
                // The same collapsed start as in the SVGA branch, applied here to the drawable
                // background.
                checkedBgView!!.animate().scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(10)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()

                val text = item.title
                if (text == null) {
                    titleView?.visibility = View.GONE
                } else {
                    titleView?.text = text
                    titleView?.setTextColor(
                        ContextCompat.getColorStateList(
                            root.getContext(),
                            item.colorId
                        )
                    )
                }

                // A missing drawable removes that image view from the layout with GONE instead of
                // leaving an empty image.
                if (item.actIconDrawable == null) {
                    checkedBgView?.visibility = View.GONE
                } else {
                    checkedBgView?.setImageDrawable(item.actIconDrawable)
                }

                if (item.unactIconDrawable == null) {
                    iconView?.visibility = View.GONE
                } else {
                    iconView?.setImageDrawable(item.unactIconDrawable)
                }
            }
        }

        /**
         * Does nothing when the state is unchanged, so repeated calls don't restart the
         * animations.
         */
        fun setSelectedState(selected: Boolean) {
            if (this.selected != selected) {
                this.selected = selected
                if (selected) {
                    if (TextUtils.isEmpty(item.actSvgaIconPath) || TextUtils.isEmpty(item.unactSvgaIconPath)) {
                        // Selecting fades the plain icon out in 100 ms while the checked
                        // background grows to full size and opacity in 200 ms. The alpha animation
                        // has no start() call; ViewPropertyAnimator begins it on the next frame.
                        iconView!!.animate().alpha(0f)
                            .setDuration(100)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                        checkedBgView!!.animate().scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    } else {
                        svgaIconView!!.animate().alpha(0f)
                            .setDuration(100)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                        svgaCheckedBgView!!.animate().scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    }
                } else {
                    if (TextUtils.isEmpty(item.actSvgaIconPath) || TextUtils.isEmpty(item.unactSvgaIconPath)) {
                        // Deselecting reverses both over 200 ms: the icon returns to full opacity
                        // and the background shrinks back to nothing.
                        iconView!!.animate().alpha(1f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                        checkedBgView!!.animate().scaleX(0f)
                            .scaleY(0f)
                            .alpha(0f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    } else {
                        svgaIconView!!.animate().alpha(1f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                        svgaCheckedBgView!!.animate().scaleX(0f)
                            .scaleY(0f)
                            .alpha(0f)
                            .setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    }
                }
                // Replaces the color state list set in init with a plain color for each state,
                // read through the app-wide context rather than the view's own context.
                titleView!!.setTextColor(
                    (if (selected) AppContextHolder.context.resources
                        .getColor(R.color.color_primary) else AppContextHolder.context.resources
                        .getColor(R.color.color_d3d3d3))
                )
            }
        }
    }

    /**
     * @description 用于事件监听回调处理 标签选中
     */
    interface OnSelectListener {
        /**
         * @param tab 标签
         */
        fun onSelect(tab: TabItem)
    }

    /**
     * @description 用于事件监听回调处理 标签重复选中
     */
    interface OnTabReselectedListener {
        /**
         * @param tab 标签
         */
        fun onReselect(tab: TabItem)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds its target view weakly, so a parse that finishes after the view is gone neither keeps
     * the view alive nor touches it.
     */
    class SvgaCallback(view: SVGAImageView?) : SvgaParser.SvgaParserCallback {
        var viewRef: WeakReference<SVGAImageView?> = WeakReference(view)
        override fun onComplete(videoItem: SvgaVideoItem) {
            // Each get() is checked separately, so if the view is collected between the two calls,
            // the second call is skipped.
            viewRef.get()?.setVideoItem(videoItem)
            viewRef.get()?.f()
        }

        /**
         * A failed parse only writes a debug log, and the view keeps whatever it showed before.
         */
        override fun onError() {
            LogBuffer.Holder.instance.logDebug(
                "BottomNavigationBar",
                "startAnimation.onError..."
            )
            // 失败暂时不处理
        }
    }
}
