package app.induce2

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.OssImageUrl
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity
import com.pelrito.meet.widget.DpUtils
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.media.ProfileClickListener
import app.base.BaseView
import notch.ScreenUtils2
import strings.StringResources
import views.ViewFinder

/**
 * Full-screen induce panel. It shows the avatar, a prompt built from the title, and a list of
 * store goods.
 */
class InduceView(activity: InduceActivity, title: String?, avatarUrl: String?) : FrameLayout(activity) {
    lateinit var rootLayout: View
    lateinit var avatarView: ImageView
    lateinit var contentView: TextView
    lateinit var closeButton: ImageView
    lateinit var topView: View
    lateinit var goodsList: RecyclerView
    lateinit var bottomView: View
    @JvmField
    var presenter: InduceController? = null
    var hostContext: Context = activity
    var avatarUrl: String? = avatarUrl
    var title: String? = title

    init {
        var res = R.layout._activity_induce
        var view = LayoutInflater.from(activity).inflate(res, this) as View
        contentView = view.findViewById(R.id.tv_induce_content_1)
        avatarView = view.findViewById(R.id.iv_induce_avatar)
        closeButton = view.findViewById(R.id.iv_close)
        goodsList = view.findViewById(R.id.recycler)
        rootLayout = view.findViewById(R.id.root)
        bottomView = view.findViewById(com.facebook.R.id.bottom)
        topView = view.findViewById(R.id.rl_induce_top)

        var topParams = topView.getLayoutParams()
        topParams.width = ScreenUtils2.getScreenWidth()
        // Sizes the header to the screen width at a 0.665 ratio, e.g. 1080 px wide gives 718 px
        // tall.
        topParams.height = (ScreenUtils2.getScreenWidth() * 0.665).toInt()

        var secondContentView = view.findViewById<TextView>(R.id.tv_induce_content_2)
        (ViewFinder.find("induce_content_2", secondContentView, view, R.id.tv_induce_content_2) as TextView).bringToFront()
        contentView.bringToFront()
        ImageLoader.withContext(getContext())
                .load(if (TextUtils.isEmpty(avatarUrl)) "" else OssImageUrl(avatarUrl!!))
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView)
        var str =
            StringResources.getString("induce_content_1") + " " + title + " ?"
        contentView.text = str
        DrawableHelper.loadIntoView(closeButton, "_ic_close_white.png")
        closeButton.setOnClickListener(ProfileClickListener(this, 2))

        topView.setBackground(DrawableHelper.createCornerRadiiDrawable(hostContext,
            hostContext.getColor(R.color.color_1A1A1A),
            10))

    }

    /**
     * Builds a new adapter every time it is called. Each call also adds another
     * SpaceItemDecoration, so calling it repeatedly makes the spacing pile up.
     */
    fun setGoodsList(goods: List<StoreGoodsInfo>?) {
        var spacing = DpUtils.dpToPx(getContext(), 4.5f)
        var goodsAdapter = GoodsAdapter(hostContext, goods)
        goodsList.setLayoutManager(LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false))
        goodsList.setAdapter(goodsAdapter)
        goodsList.addItemDecoration(SpaceItemDecoration(spacing))
        goodsAdapter.listener = CallbackAdapter(this)
    }

    fun setPresenter(basePresenter: BaseView?) {
        presenter = basePresenter as InduceController?
    }
}
