/*
 * Banner adapter that shows a list of numbers as cards: the first data item is shown as the charm
 * card and every later item as the fans-rank card. Each number is formatted with formatCount. The
 * fans-rank holder is built by looking up its child views one by one and building the binding by
 * hand, and it throws if any view is missing. That card's second panel gets a layered background
 * that paints a rounded gradient and then one image picked by the panel's width relative to the
 * screen.
 */
package app.live.rank

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DisplayUtils
import androidx.core.content.ContextCompat
import app.databinding.DualPanelBinding
import app.databinding.TextPairBaseBinding
import strings.StringResources
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.youth.banner.adapter.BannerAdapter

/**
 * FansRankAdapter
 *
 * 個人信息：魅力榜和粉絲榜
 */
class FansRankAdapter(data: ArrayList<Number>) :
    BannerAdapter<Number, FansRankAdapter.BaseHolder>(data) {

    companion object {
        const val TYPE_CHARM = 1
        const val TYPE_OTHER = 2
    }

    open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class CharmHolder(val binding: TextPairBaseBinding) : BaseHolder(binding.root)

    class FansRankHolder(val binding: DualPanelBinding) : BaseHolder(binding.panelOne)

    override fun getItemViewType(position: Int): Int {
        /**
         * getRealPosition maps the banner's adapter position back to the data index, so the view
         * type follows the data item.
         */
        return if (getRealPosition(position) == 0) TYPE_CHARM else TYPE_OTHER
    }

    override fun onBindView(holder: BaseHolder, data: Number, position: Int, size: Int) {
        // Converting to a long drops any fraction; for example, 12.7 is shown as 12.
        val value = data.toLong()
        when(holder) {
            is CharmHolder -> holder.binding.tvSecond.text = DisplayUtils.formatCount(value)
            is FansRankHolder -> holder.binding.titleTwo.text = DisplayUtils.formatCount(value)
            else -> {

            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            TYPE_CHARM -> {
                return CharmHolder(TextPairBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_OTHER -> {

                val inflater = LayoutInflater.from(parent.context)
                val inflate = inflater.inflate(R.layout.metulive_item_fans_rank, parent, false)
                val container = inflate as ConstraintLayout

                val id_tv_item_label = R.id.tv_item_label
                val id_item_icon = R.id.iv_item_icon
                val id_item_value = R.id.tv_item_value
                //記錄正在查找的id，找不到時用於錯誤訊息
                var missingId = id_item_icon
                val iv_item_icon = ChildViews.d(id_item_icon, inflate) as ImageView?
                if (iv_item_icon != null) {
                    missingId = id_tv_item_label
                    (ChildViews.d(id_tv_item_label, inflate) as TextView?)
                        ?.let { tv_item_label ->
                            missingId = id_item_value
                            (ChildViews.d(id_item_value, inflate) as TextView?)
                                ?.let { tv_item_value ->
                                    val viewBinding = DualPanelBinding(
                                        container,
                                        container,
                                        tv_item_label,
                                        tv_item_value
                                    )
                                    // Returns straight out of onCreateHolder from inside the
                                    // nested lets; the throw below is reached only when one of the
                                    // lookups gave null.
                                    return FansRankHolder(viewBinding).also {
                                        it.binding.titleOne.text = StringResources.getString("fans_rank")
                                        it.binding.panelTwo.background = it.binding.panelOne.context.let { context ->
                                            FansRankBackgroundDrawable(
                                                arrayOf(
                                                    ContextCompat.getDrawable(context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_0)!!,
                                                    ContextCompat.getDrawable(context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_1)!!,
                                                    ContextCompat.getDrawable(context, R.drawable.metulive_ic_popup_userinfo_fans_rank_bg_2)!!
                                                )
                                            )
                                        }
                                    }
                                }
                        }
                }
                // The error uses the full resource name of the view that failed to resolve.
                throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingId)}")
            }
            else -> throw IllegalArgumentException("unknown viewType:$viewType")
        }
    }

    class FansRankBackgroundDrawable(val drawables: Array<Drawable>): LayerDrawable(drawables) {
        /**
         * Two-color horizontal gradient, painted over the whole bounds on every draw.
         */
        val gradientBackground = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFF9A5AFF.toInt(), 0xFF2612FF.toInt()))

        init {
            // Corner radius of 8dp, converted to pixels once when the drawable is created.
            gradientBackground.cornerRadius = DisplayUtils.dpToPx(8)
        }

        override fun draw(canvas: Canvas) {
            // The base LayerDrawable draws all three layers first; the gradient and then the
            // chosen layer are painted over them.
            super.draw(canvas)

            //畫背景
            gradientBackground.bounds = this.bounds
            gradientBackground.draw(canvas)

            //依寬度選擇要畫的圖層
            val width = DisplayUtils.getDisplayMetrics(App.instance).widthPixels

            // The picked layer depends on the drawable's own width compared with the screen width,
            // not on the view's position.
            val currentWidth = bounds.width()

            val widthOne = width / 2
            val widthTwo = width / 3

            val drawable: Drawable
            when {
                // With a 1080-pixel screen the thresholds are 540 and 360, so a width of 600 picks
                // layer 2, 400 picks layer 1 and 300 picks layer 0.
                currentWidth in widthOne until Int.MAX_VALUE -> {
                    drawable = drawables[2]
                }
                currentWidth in widthTwo until widthOne -> {
                    drawable = drawables[1]
                }
                else -> {
                    drawable = drawables[0]
                }
            }
            drawable.draw(canvas)
        }
    }
}
