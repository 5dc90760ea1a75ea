/*
 * Shows the couple ranking: a podium for the first three pairs, a scrolling list for the rest, and
 * a bottom bar for the signed-in user. The constructor that takes data does all the preparation of
 * the input: it looks up the current user's entry and moves the first three entries into the
 * podium fields. onCreateView only reads that state, so the fragment must be built with its list
 * before its view is created. Each pair is drawn through a DoubleAvatarView from the entry's
 * broadcastetModel and the user's avatar. The no-argument constructor leaves every field empty,
 * which yields an empty podium, an empty list and the fallback form of the bar.
 */
package app.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.base.BaseFragment
import app.imageload.DrawableHelper
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.CoupleRankData
import com.pelrito.meet.biz.liv.rank.DoubleAvatarView

open class CoupleRankFragment : BaseFragment {

    /**
     * Once the constructor has run with three or more items, this holds only the entries below the
     * podium. This same list object is the one handed to CoupleRankAdapter.
     */
    val rankItems = ArrayList<CoupleRankData>()
    lateinit var rankList: RecyclerView
    /**
     * The signed-in user's entry, found by user ID. It can also be one of the podium entries,
     * because the search runs before those are removed.
     */
    var myRank: CoupleRankData? = null
    var topRankOne: CoupleRankData? = null
    var topRankTwo: CoupleRankData? = null
    var topRankThree: CoupleRankData? = null

    final override fun getEventName(): String {
        return "call_couple_rank_stay"
    }

    constructor()

    constructor(rankItems: MutableList<CoupleRankData>) {
        this.rankItems.clear()
        this.rankItems.addAll(rankItems)
        for (item in rankItems) {
            // Every entry must have a userModel, or this line throws. Without an account or user
            // info, the ID to match is an empty string. The first match ends the search.
            var userId = item.userModel!!.userId
            var myUserId = if (AccountManager.getAccountInfo() != null && AccountManager.getAccountInfo().getUserInfo() != null) AccountManager.getAccountInfo().getUserInfo()?.userId else ""
            if (TextUtils.equals(userId, myUserId)) {
                myRank = item
                break
            }
        }
        // The podium is taken only when the list holds at least three entries; shorter lists stay
        // whole in the list below. With exactly three, the list below the podium is empty.
        if (this.rankItems.size >= 3) {
            topRankOne = this.rankItems[0]
            topRankTwo = this.rankItems[1]
            topRankThree = this.rankItems[2]
            // Each removeAt(0) shifts the rest of the list left, so three calls drop the first
            // three entries. For example, [A, B, C, D, E] puts A, B and C on the podium and leaves
            // [D, E].
            this.rankItems.removeAt(0)
            this.rankItems.removeAt(0)
            this.rankItems.removeAt(0)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout._fragment_couple_rank, container, false)
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_crown), "_ic_rank_no1_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_tag), "_ic_rank_no1_tag.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no1_wing), "_guardian_wing_big.png")

        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no2_crown), "_ic_rank_no2_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no2_tag), "_ic_rank_no2_tag.png")

        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no3_crown), "_ic_rank_no3_crown.png")
        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_no3_tag), "_ic_rank_no3_tag.png")

        DrawableHelper.loadIntoView(view.findViewById(R.id.iv_rank_bg), "_ic_rank_platform.png")

        var doubleNo1Avatar = view.findViewById<DoubleAvatarView>(R.id.double_no1_avatar)
        var doubleNo2Avatar = view.findViewById<DoubleAvatarView>(R.id.double_no2_avatar)
        var doubleNo3Avatar = view.findViewById<DoubleAvatarView>(R.id.double_no3_avatar)


        var no1BroadcasterName = view.findViewById<TextView>(R.id.rank_no1_broadcaster_name)
        var no1UserName = view.findViewById<TextView>(R.id.rank_no1_user_name)

        var no2BroadcasterName = view.findViewById<TextView>(R.id.rank_no2_broadcaster_name)
        var no2UserName = view.findViewById<TextView>(R.id.rank_no2_user_name)

        var no3BroadcasterName = view.findViewById<TextView>(R.id.rank_no3_broadcaster_name)
        var no3UserName = view.findViewById<TextView>(R.id.rank_no3_user_name)
        // The three podium entries are set together or not at all. With fewer than three entries,
        // the podium keeps the layout's own content, while the decorations above still load. Each
        // podium entry needs a non-null broadcastetModel and userModel here.
        if (topRankOne != null && topRankTwo != null && topRankThree != null) {
            doubleNo1Avatar.setAvatars(topRankOne!!.broadcastetModel, topRankOne!!.userModel!!.avatar)
            doubleNo2Avatar.setAvatars(topRankTwo!!.broadcastetModel, topRankTwo!!.userModel!!.avatar)
            doubleNo3Avatar.setAvatars(topRankThree!!.broadcastetModel, topRankThree!!.userModel!!.avatar)

            no1BroadcasterName.text = topRankOne!!.broadcastetModel!!.nickname
            no1UserName.text = topRankOne!!.userModel!!.nickname
            no2BroadcasterName.text = topRankTwo!!.broadcastetModel!!.nickname
            no2UserName.text = topRankTwo!!.userModel!!.nickname
            no3BroadcasterName.text = topRankThree!!.broadcastetModel!!.nickname
            no3UserName.text = topRankThree!!.userModel!!.nickname
        }

        rankList = view.findViewById(R.id.rv_rank)
        var rankAdapter = CoupleRankAdapter(context, rankItems)
        rankList.adapter = rankAdapter
        rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        var myRankLayout = view.findViewById<LinearLayout>(R.id.ll_my_rank)
        var sortView = view.findViewById<TextView>(R.id.tv_sort)
        var doubleAvatarView = view.findViewById<DoubleAvatarView>(R.id.double_avatar)
        var broadcasterName = view.findViewById<TextView>(R.id.broadcaster_name)
        var userName = view.findViewById<TextView>(R.id.user_name)
        var heartView = view.findViewById<ImageView>(R.id.heart)

        // The bar is shown in both branches. With an entry it shows that entry's rank and pair;
        // without one it shows the user alone.
        myRankLayout.visibility = View.VISIBLE
        if (myRank != null) {
            // A null sort counts as 51, so only values up to 50 are shown as numbers. For example,
            // sort 7 gives "7", 50 gives "50", and 51 or null gives "50+".
            sortView.text = if ((myRank!!.userModel!!.sort ?: 51) <= 50) myRank!!.userModel!!.sort.toString() else "50+"
            doubleAvatarView.setAvatars(myRank!!.broadcastetModel, myRank!!.userModel!!.avatar)
            broadcasterName.text = myRank!!.broadcastetModel!!.nickname
            // The user name comes from the current account, not from the rank entry.
            userName.text = if (AccountManager.getAccountInfo()?.getUserInfo() != null) AccountManager.getAccountInfo().getUserInfo()!!.nickname else ""
            DrawableHelper.loadIntoView(heartView, "_ic_heart.png")
        } else {
            sortView.text = "50+"
            userName.text = if (AccountManager.getAccountInfo()?.getUserInfo() != null) AccountManager.getAccountInfo().getUserInfo()!!.nickname else ""
            doubleAvatarView.setAvatars(null, if (AccountManager.getAccountInfo()?.getUserInfo() != null) AccountManager.getAccountInfo().getUserInfo()!!.avatarUrl else "")
            broadcasterName.visibility = View.GONE
            // New wrap-content params with no left margin replace the avatar's params from the
            // layout, so any other attribute the layout set for it is dropped too.
            var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.leftMargin = 0
            doubleAvatarView.layoutParams = params
        }
        return view
    }

}
