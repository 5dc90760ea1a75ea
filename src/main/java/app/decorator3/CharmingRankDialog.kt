/*
 * Shows a bottom-sheet dialog that pages through a user's contribution ranking and shows that
 * user's avatar and total credit. The constructor inflates the layout and loads page 1 at once.
 * Each time scrolling stops, the next page is requested after a short delay. loadRankData guards
 * requests with the loading flag and the hasMore flag, then advances pageIndex and appends rows to
 * RankAdapter. RankAdapter styles the top three ranks differently and rebuilds each row's medal
 * icons from a pool of ImageViews that all rows share.
 */
package app.decorator3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import app.databinding.LiveContributeRankBinding
import app.image.setVisibleOrGone
import app.live.LiveApi
import app.network2.BaseResponseHandler
import views.ViewFinder
import app.view.ItemViewHolder
import app.view.LoadMoreAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.LiveContributeRankDataResp
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.widget.DrawableUtils
import java.util.concurrent.atomic.AtomicBoolean

class CharmingRankDialog(context: Context, private val user: UserInfo) :
    BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {
    /**
     * One-based page number for the next request. It advances only after a response with data, so
     * a failed request retries the same page.
     */
    private var pageIndex = 1

    private val adapter = RankAdapter()
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Assigned in init after inflation. It receives the total-credit text only when page 1
     * arrives.
     */
    private val charmingValueView: TextView
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set while a request is in flight, so the init call and repeated scroll-idle callbacks cannot
     * start overlapping fetches.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Cleared once a page returns fewer than 20 rows. After that, no further requests are made.
     */
    private var hasMore = true

    init {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every stop in scrolling schedules a load 500 ms later, wherever the list is
                // positioned. The loading and hasMore guards in loadRankData drop calls that
                // arrive too early or too late.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止后批量通知适配器刷新一次
                    handler.postDelayed({ loadRankData() }, 500)
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.metulive_popup_charming_rank_list, null, false)
        setContentView(view)

        val recycler = ViewFinder.findViewWithLabel(
            "fans_rank", view.findViewById<TextView>(R.id.tv_charming_value_label), view, R.id.recycler
        ) as RecyclerView
        val manager = layoutManager
        recycler.setLayoutManager(manager)

        recycler.setAdapter(adapter)
        // A change duration of zero keeps the full-range notifyItemRangeChanged calls from
        // cross-fading every visible row.
        recycler.itemAnimator?.changeDuration = 0

        recycler.addOnScrollListener(scrollListener)

        val iconView = view.findViewById<ImageView>(R.id.iv_avatar)
        charmingValueView = view.findViewById(R.id.tv_charming_value)

        //init
        loadRankData()

        DisplayUtils.loadAvatar(iconView, user)
    }

    /**
     * Reports the show event once the dialog is created, separately from the data loading that
     * starts in the constructor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveLogServer.instance.report(LiveLogEvent.LiveCharmingShow)

    }

    /**
     * Fetches one page of 20 rows for this user. The flag is checked and then set in separate
     * steps, which relies on every caller running on the main thread.
     */
    fun loadRankData() {
        if (loading.get() || !hasMore) {
            return
        }
        loading.set(true)
        LiveApi.fetchRankPage(user.userId, pageIndex, 20, object : BaseResponseHandler<BaseResponse<*>>() {
            // On error, only the flag is cleared. pageIndex and hasMore stay unchanged, so the
            // next scroll stop asks for the same page.
            override fun onError(t: Throwable) {
                super.onError(t)
                loading.set(false)
            }

            override fun onResponse(resp: BaseResponse<*>?) {
                super.onResponse(resp)
                // A missing or non-matching body skips all updates except clearing the loading
                // flag.
                val data = resp?.data as LiveContributeRankDataResp?
                if (data != null) {
                    adapter.appendData(data.rankData)

                    //设置魅力值
                    if (pageIndex == 1) {
                        // The text ends in an eight-character "[credit]" placeholder before the
                        // closing parenthesis. For example, "(1.2K[credit])" has length 14, so the
                        // span covers characters 5 to 13 and the icon replaces the placeholder. A
                        // null total shows 0.
                        val value = "(${data.totalCredit?.let { DisplayUtils.formatCount(it) } ?: 0}[credit])"
                        val spannable = SpannableString(value)
                        spannable.setSpan(
                            ImageSpan(context, R.drawable.ic_live_charming_value),
                            value.length - 1 - 8, value.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        charmingValueView.setText(spannable)
                    }

                    // A full page of 20 rows means more may exist. A page of 13 rows, or a null
                    // list, ends paging.
                    pageIndex++
                    hasMore = (data.rankData?.size ?: 0) >= 20
                }
                loading.set(false)
            }
        })
    }

    /**
     * Turns each rank entry into a row. The three gradient backgrounds are built lazily, once per
     * adapter, and shared by every row with that rank.
     */
    inner class RankAdapter :
        LoadMoreAdapter<LiveContributeRankData, CharmingRankDialog.RankAdapter.RankViewHolder>(context) {
        private val firstRankTextColor = Color.parseColor("#FFFAD567")

        private val rankOneBackground by lazy {
            val start: Int = Color.parseColor("#80FFB021")
            val end: Int = Color.parseColor("#1FFEB021")
            val cornerRadius: Float = DisplayUtils.dp2px(8)

            DrawableUtils.createGradientDrawable(
                start, end, GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius
            )
        }

        private val rankTwoBackground by lazy {
            val start: Int = Color.parseColor("#8022A9FC")
            val end: Int = Color.parseColor("#1F22A9FC")
            val cornerRadius: Float = DisplayUtils.dp2px(8)

            DrawableUtils.createGradientDrawable(
                start, end, GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius
            )
        }

        private val rankThreeBackground by lazy {
            val start: Int = Color.parseColor("#80FA22CE")
            val end: Int = Color.parseColor("#1FF823CD")
            val cornerRadius: Float = DisplayUtils.dp2px(8)

            DrawableUtils.createGradientDrawable(
                start, end, GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius
            )
        }

        // 1. 预定义添加到 TagsLayout 的 ViewGroup.MarginLayoutParams
        private val medalLayoutParams by lazy {
            val height = DisplayUtils.dp2px(14).toInt()
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                height
            ).apply {
                rightMargin = DisplayUtils.dp2px(4).toInt() // 1. 右侧间距 4dp

                topMargin = DisplayUtils.dp2px(2).toInt()

                bottomMargin = DisplayUtils.dp2px(2).toInt()
            }
        }

        // 2. 保留用于回收 ImageView 实例的列表
        private val recycledMedalViews = ArrayList<ImageView>(20)

        override fun bindItem(holder: ItemViewHolder?, position: Int) {
            holder as RankViewHolder
            val data = getItem(position) ?: return
            holder.binding.rankData = data

            // 等级等
            val levelIcon = DisplayUtils.levelIconRes(data.level)
            // The level icon shows only for userType 1 when a resource exists for the level.
            // Otherwise it is hidden, so a recycled row cannot keep an old icon.
            if (data.userType == 1 && levelIcon != null) {
                holder.binding.rankIcon.visibility = View.VISIBLE
                holder.binding.rankIcon.setImageResource(levelIcon)
            } else {
                holder.binding.rankIcon.visibility = View.GONE

            }

            // 头像
            holder.binding.avatarWidget.setUserId(data.userId)

            // 前三
            when (data.sort) {
                1 -> {
                    Triple(R.drawable.lorsavio_rank_no1, rankOneBackground, firstRankTextColor)
                }

                2 -> Triple(R.drawable.lorsavio_rank_no2, rankTwoBackground, Color.WHITE)

                3 -> Triple(R.drawable.lorsavio_rank_no3, rankThreeBackground, Color.WHITE)

                else -> null
            }?.let { (img, bg, textColor) ->
                holder.binding.ivRanKNo.setImageResource(img)
                holder.binding.root.background = bg
                holder.binding.subtitleText.setTextColor(textColor)

                holder.binding.ivRanKNo.setVisibleOrGone(true)
                holder.binding.tvRanKNo.setVisibleOrGone(false)
            } ?: apply {
                holder.binding.ivRanKNo.setVisibleOrGone(false)
                holder.binding.tvRanKNo.setVisibleOrGone(true)
                holder.binding.tvRanKNo.setText(data.sort.toString())

                holder.binding.root.background = null

                holder.binding.subtitleText.setTextColor(Color.WHITE)
            }

            // 金额
            holder.binding.titleText.setText((data.value ?: 0L).let { DisplayUtils.formatCount(it) })

            // 贵族

            val nobilityIcon = data.userDecoratorLabels?.aristocraticLabel
            // The aristocratic label is loaded into the fixed first medal view, or that view is
            // hidden when there is no label.
            if (nobilityIcon != null) {
                holder.binding.ivMedalsLabels1.setVisibleOrGone(true)
                DisplayUtils.loadImage(holder.binding.ivMedalsLabels1, nobilityIcon.sourceUrl)
            } else
                holder.binding.ivMedalsLabels1.setVisibleOrGone(false)
            // <editor-fold desc="勋章">
            // 3. 清理旧视图：从 TagsLayout 移除并回收到 recycledMedalViews 列表
            // 保留第一个位置 (index 0) 的子视图，移除从 index 1 开始的所有 View
            if (holder.binding.tagsLayout.childCount > 1) {
                // 从第二个子视图起，逐个移除
                for (i in 1 until holder.binding.tagsLayout.childCount) {
                    val view = holder.binding.tagsLayout.getChildAt(1) // 总是移除 index 1

                    if (view is ImageView) {
                        recycledMedalViews.add(view)
                    }
                    holder.binding.tagsLayout.removeView(view)
                }
            }

            // 4. 加载新图标并添加到 TagsLayout
            data.userDecoratorLabels?.extraDecoratorLabel?.forEach { item ->

                val imageView = if (recycledMedalViews.isNotEmpty()) {
                    // 复用一个回收的 ImageView 实例
                    recycledMedalViews.removeAt(0).apply {
                        // The old drawable is cleared so the previous medal does not show while
                        // the new image loads.
                        setImageDrawable(null) // 清空旧图
                    }
                } else {
                    // 列表为空，创建一个新的 ImageView 实例
                    ImageView(this@CharmingRankDialog.context)
                }

                // One icon is added per extra decorator label. A null or empty list leaves only
                // the first child.
                DisplayUtils.loadImage(imageView, item.sourceUrl)

                // 5. 将 ImageView 添加到 TagsLayout
                holder.binding.tagsLayout.addView(imageView, medalLayoutParams)
            }
            // </editor-fold>
        }


        inner class RankViewHolder(val binding: LiveContributeRankBinding) :
            ItemViewHolder(binding.getRoot()) {


        }

        /**
         * Binds the row layout and attaches the avatar click listener once per holder. The
         * listener receives the adapter, the holder and the binding, so it is not rebuilt on every
         * bind.
         */
        override fun createCustomViewHolder(
            viewType: Int,
            itemView: View,
            parent: ViewGroup
        ): ItemViewHolder {
            val binding = LiveContributeRankBinding.bind(itemView)
            val holder = RankViewHolder(binding)
            binding.avatarWidget.setOnClickListener(RankItemClickListener(this, holder, binding))
            return holder
        }

        /**
         * Every position uses the same item layout.
         */
        override fun getItemLayoutRes(position: Int): Int {
            return R.layout.metulive_popup_charming_rank_list_item
        }
    }
}
