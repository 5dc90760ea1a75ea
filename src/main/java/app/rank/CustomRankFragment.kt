/*
 * Shows a single-person ranking in one of two modes chosen by isFemale. Both modes show a podium
 * for the first three entries and a list for the rest through RankAdapter; only the other mode
 * adds a bottom bar for the signed-in user. The constructor that takes data moves the first three
 * entries into the podium fields, and onCreateView reads them, so the data must be given before
 * the view is made. isFemale also picks the avatar placeholder, decides whether the podium avatars
 * are clickable and selects the stay event name. The no-argument constructor leaves isFemale false
 * and the list empty.
 */
package app.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.base.BaseFragment
import app.imageload.ImageOptions
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.RankData
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.widget.DpUtils

open class CustomRankFragment : BaseFragment {

    /**
     * After construction with three or more items, this holds only the entries below the podium,
     * and it is the list RankAdapter receives.
     */
    var rankItems = ArrayList<RankData>()
    lateinit var rankList: RecyclerView
    lateinit var myRankView: View
    /**
     * Text for the bottom bar's rank. When it is null or empty, a fixed label is shown instead.
     */
    var sortLabel: String? = null
    @JvmField var isFemale = false

    @JvmField var topRankOne: RankData? = null
    @JvmField var topRankTwo: RankData? = null
    @JvmField var topRankThree: RankData? = null

    /**
     * Here too the podium is filled only when the list holds at least three entries.
     */
    constructor(isFemale: Boolean, sortLabel: String?, rankItems: MutableList<RankData>) {
        this.sortLabel = sortLabel
        this.isFemale = isFemale
        // Unlike the couple ranking, no entry is picked out for the current user; the bottom bar
        // is built from the account alone.
        this.rankItems.addAll(rankItems)
        if (this.rankItems.size >= 3) {
            topRankOne = this.rankItems[0]
            topRankTwo = this.rankItems[1]
            topRankThree = this.rankItems[2]
            // Calling removeAt(0) three times drops the first three entries, because each removal
            // shifts the rest left. For example, [A, B, C, D] leaves [D].
            this.rankItems.removeAt(0)
            this.rankItems.removeAt(0)
            this.rankItems.removeAt(0)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout._fragment_custom_rank, container, false)
        val MALE_DEFAULT = "_match_headimg_male_default.png"

        // The ring is set as the view's background, separate from the image loaded into the same
        // view further down.
        view.findViewById<View>(R.id.iv_no1_avatar).background = DrawableHelper.loadDrawable("_ic_rank_no1_circle.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_crown), "_ic_rank_no1_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_tag), "_ic_rank_no1_tag.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_wing), "_guardian_wing_big.png")

        view.findViewById<View>(R.id.iv_no2_avatar).background = DrawableHelper.loadDrawable("_ic_rank_no2_circle.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no2_crown), "_ic_rank_no2_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no2_tag), "_ic_rank_no2_tag.png")

        view.findViewById<View>(R.id.iv_no3_avatar).background = DrawableHelper.loadDrawable("_ic_rank_no3_circle.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no3_crown), "_ic_rank_no3_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no3_tag), "_ic_rank_no3_tag.png")

        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_rank_bg), "_ic_rank_platform.png")

        var ivNo1Avatar = view.findViewById<ImageView>(R.id.iv_no1_avatar)
        var ivNo2Avatar = view.findViewById<ImageView>(R.id.iv_no2_avatar)
        var ivNo3Avatar = view.findViewById<ImageView>(R.id.iv_no3_avatar)

        var tvNo1Name = view.findViewById<TextView>(R.id.tv_rank_no1_name)
        var tvNo2Name = view.findViewById<TextView>(R.id.tv_rank_no2_name)
        var tvNo3Name = view.findViewById<TextView>(R.id.tv_rank_no3_name)
        if (topRankOne != null && topRankTwo != null && topRankThree != null) {
            tvNo1Name.text = topRankOne?.nickname
            tvNo2Name.text = topRankTwo?.nickname
            tvNo3Name.text = topRankThree?.nickname
            // An empty or null avatar loads an empty string; only non-empty paths are wrapped in
            // OssImageUrl. The placeholder follows isFemale.
            ImageLoader.withContext(requireContext()).load(if (TextUtils.isEmpty(topRankOne?.avatar)) "" else OssImageUrl(topRankOne!!.avatar!!)).apply(ImageOptions.avatarOptions())
                    .placeholder(if (isFemale) DrawableHelper.loadDrawable("_match_headimg_female_default.png") else DrawableHelper.loadDrawable(MALE_DEFAULT))
                    .into(ivNo1Avatar)
            ImageLoader.withContext(requireContext()).load(if (TextUtils.isEmpty(topRankTwo?.avatar)) "" else OssImageUrl(topRankTwo!!.avatar!!)).apply(ImageOptions.avatarOptions())
                    .placeholder(if (isFemale) DrawableHelper.loadDrawable("_match_headimg_female_default.png") else DrawableHelper.loadDrawable(MALE_DEFAULT))
                    .into(ivNo2Avatar)
            ImageLoader.withContext(requireContext()).load(if (TextUtils.isEmpty(topRankThree?.avatar)) "" else OssImageUrl(topRankThree!!.avatar!!)).apply(ImageOptions.avatarOptions())
                    .placeholder(if (isFemale) DrawableHelper.loadDrawable("_match_headimg_female_default.png") else DrawableHelper.loadDrawable(MALE_DEFAULT))
                    .into(ivNo3Avatar)
            // Only in female mode do the podium avatars respond to taps. Each gets its own
            // listener class, given this fragment; in the other mode they get no listener.
            if (isFemale) {
                ivNo1Avatar.setOnClickListener(WinnerClickListener(this))
                ivNo2Avatar.setOnClickListener(HeartClickListener(this))
                ivNo3Avatar.setOnClickListener(AvatarClickListener(this))
            }
        }

        rankList = view.findViewById(R.id.rv_rank)
        var rankAdapter = RankAdapter(isFemale, requireContext(), rankItems)
        rankList.adapter = rankAdapter
        rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        myRankView = view.findViewById(R.id.rl_my_rank)
        // Female mode hides the bar entirely and leaves the list's bottom margin as the layout set
        // it.
        if (isFemale) {
            myRankView.visibility = View.GONE
        } else {
            var tvSort = view.findViewById<TextView>(R.id.tv_sort)
            var tvName = view.findViewById<TextView>(R.id.tv_name)
            var ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)
            tvName.text = if (AccountManager.getAccountInfo()?.getUserInfo() != null) AccountManager.getAccountInfo().getUserInfo()!!.nickname else ""
            // The thumbnail URL is used here, not the full avatar. With no account, no user info
            // or an empty thumbnail, an empty string is loaded. This branch runs only when
            // isFemale is false, so the male default is always the placeholder here.
            ImageLoader.withContext(requireContext()).load(if (AccountManager.getAccountInfo()?.getUserInfo() != null && AccountManager.getAccountInfo().getUserInfo() != null && !TextUtils.isEmpty(AccountManager.getAccountInfo().getUserInfo()!!.avatarThumbUrl)) OssImageUrl(AccountManager.getAccountInfo().getUserInfo()!!.avatarThumbUrl!!) else "").apply(ImageOptions.avatarOptions())
                    .placeholder(DrawableHelper.loadDrawable(if (isFemale) "_match_headimg_female_default.png" else MALE_DEFAULT)).into(ivAvatar)

            // For example, sortLabel "12" shows "12". A null or empty sortLabel shows "20+" when
            // isReviewPkg() is true and "50+" otherwise.
            tvSort.text = if (TextUtils.isEmpty(sortLabel)) {
                if (StrategyManager.getInstance().isReviewPkg()) {
                    "20+"
                } else {
                    "50+"
                }
            } else sortLabel

            // The cast requires the list's parent to supply margin layout params. The params
            // object is changed in place before the view is laid out, so the 64 dp gap below the
            // list takes effect on the first layout. The gap is added only when the bar is shown.
            var params = rankList.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = DpUtils.dpToPx(context, 64f)
        }
        return view
    }

    constructor()

    final override fun getEventName(): String {
        // This reads the field each time, so the name follows whatever isFemale holds when it is
        // asked. A fragment made with the no-argument constructor reports the rich event.
        return if (isFemale) "call_charm_rank_stay" else "call_rich_rank_stay"
    }
}
