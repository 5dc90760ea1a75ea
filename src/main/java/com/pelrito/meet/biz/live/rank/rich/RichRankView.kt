/*
 * Shows one row of a contribution ranking: a formatted value with a trailing icon, a row of medal
 * images, a sized avatar widget and a nickname, all filled from a LiveContributeRankData. Data
 * enters through the user setter, which calls bindUser. The child views are looked up only in
 * onFinishInflate, which then rebinds any user already set, so assigning a user and inflating may
 * happen in either order. Each child reference is nullable, and bindUser skips any that is still
 * null, so a user assigned before inflation is only stored until then.
 */
package com.pelrito.meet.biz.live.rank.rich

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import common.dp
import common.dpToPx
import common.formatValue
import common.loadImage
import androidx.core.content.ContextCompat

class RichRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var valueLayer: View? = null
    private var valueText: TextView? = null
    private var medalsLabels: ViewGroup? = null
    private var avatarWidget: MutilAvaterWidget? = null
    /**
     * Exposes the widget that bindUser fills; assigning a different widget only changes which one
     * later binds write to and does not add it to this layout.
     */
    var ivAvatar: MutilAvaterWidget?
        get() = avatarWidget
        set(value) {
            avatarWidget = value
        }

    private var nicknameText: TextView? = null
    /**
     * Avatar edge in pixels, read once in init; onFinishInflate sizes both the avatar and its
     * decorator from it.
     */
    private var avatarSize: Float
    /**
     * Setting null keeps whatever the child views last showed; only a non-null user is bound, and
     * the view is invalidated either way.
     */
    var user: LiveContributeRankData? = null
        set(value) {
            field = value
            value?.also {
                bindUser(it)
            }
            invalidate()
        }

    init {
        // Preview data for the layout editor; this runs before the child views are looked up, so
        // bindUser has nothing to fill yet and the data is bound later in onFinishInflate.
        if (isInEditMode) {
            user = LiveContributeRankData().apply {
                avatar =
                    "https://image.baidu.com/search/detail?ct=503316480&z=undefined&tn=baiduimagedetail&ipn=d&word=fff&step_word=&ie=utf-8&in=&cl=2&lm=-1&st=undefined&hd=undefined&latest=undefined&copyright=undefined&cs=354299347,261671334&os=230865535,2043982845&simid=354299347,261671334&pn=4&rn=1&di=7214885350303334401&ln=1636&fr=&fmq=1686818327576_R&fm=&ic=undefined&s=undefined&se=&sme=&tab=0&width=undefined&height=undefined&face=undefined&is=0,0&istype=0&ist=&jit=&bdtype=0&spn=0&pi=0&gsm=1e&objurl=https%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2F5f36cf7aea1c668b1a71fdf9e2fc9e5d5d53d37f.jpg&rpstart=0&rpnum=0&adpicid=0&nojc=undefined&dyTabStr=MCw0LDYsMywxLDUsMiw3LDgsOQ%3D%3D"
                nickname = "nickname"
                sort = 1
                gender = 1
                value = 114514
                level = 4
                country = "China"
            }
        }
        View.inflate(context, R.layout.view_rich_rank, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RichRankView)
        // Index 0 of the RichRankView styleable; when it is not set, the avatar defaults to 80dp
        // converted to pixels.
        avatarSize = ta.getDimension(
            0, context.dpToPx(80f)
        )
        ta.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        valueLayer = findViewById(R.id.layer_value)
        valueText = findViewById(R.id.tv_value)
        findViewById<ImageView>(R.id.iv_country)
        medalsLabels = findViewById(R.id.group_medals_labels)
        findViewById<ImageView>(R.id.iv_level)
        // The avatar view gets exactly avatarSize and the decorator frame around it 1.38 times
        // that, so an avatarSize of 100px gives a 138px square decorator.
        avatarWidget = findViewById<MutilAvaterWidget>(R.id.iv_avatar).apply {
            avaterWidth = avatarSize
            avaterHeight = avatarSize
            binding.avatarView.layoutParams.width = avaterWidth.toInt()
            binding.avatarView.layoutParams.height = avaterHeight.toInt()
            binding.decoratorView.layoutParams.width = (avaterWidth * 1.38).toInt()
            binding.decoratorView.layoutParams.height = (avaterWidth * 1.38).toInt()
        }
        nicknameText = findViewById(R.id.tv_nickname)

        // Covers a user assigned before the views existed, such as the edit-mode sample from init.
        user?.also { bindUser(it) }
    }

    private fun bindUser(user: LiveContributeRankData) {
        valueLayer?.also {
            it.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFFFFFF, 0x54FFFFFF, 0xFFFFFF)
            )
        }
        valueText?.also { tv ->
            val spanBuilder = LiveMsgSpanBuilder(context)
                .apply {
                    // A null value shows as "0" rather than leaving the text empty.
                    appendText(user.value?.formatValue() ?: "0")
                    addTailSpan(
                        ScaledDrawableSpan(
                            ContextCompat.getDrawable(
                                this@RichRankView.context,
                                R.drawable.ic_live_charming_value
                            ),
                            0.8f,
                            3.dp.toInt(),
                            4
                        )
                    )
                }

            tv.text = spanBuilder.build()
        }
        // Aristocratic label first, then the extra labels in their list order; either may be
        // absent, giving fewer or no images.
        medalsLabels?.also { group ->
            val decorators = arrayListOf<DecoratorItem>()

            user.userDecoratorLabels?.aristocraticLabel?.apply { decorators.add(this) }
            user.userDecoratorLabels?.extraDecoratorLabel?.apply { decorators.addAll(this) }
            // Cleared on every bind so rebinding this view does not stack images left from the
            // previous user.
            group.removeAllViews()
            decorators.forEach { labelItem ->
                val image = ImageView(context)
                image.loadImage(labelItem.sourceUrl)
                group.addView(image)
                (image.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                    it.height = 16.dp.toInt()
                    it.topMargin = 2.dp.toInt()
                }
            }
        }
        avatarWidget?.also {
            it.setAvatarUrl(user.avatar)
            it.setUserId(user.userId)
        }
        nicknameText?.also {
            it.text = user.nickname
            // The top-ranked entry (sort 1) gets its own colour, and every other rank is white.
            it.setTextColor(context.resources.getColor(
                if (user.sort == 1) R.color.live_rank_1_text_color else R.color.white,
                null
            ))
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }
}
