/*
 * Shows a two-tab rank screen whose pager pages are titled charm then spender, with the starting
 * tab and the period taken from the launching intent. onCreate reads the extras and builds the
 * pager adapter with the period. It subscribes a scroll handler to the adapter's richSubject,
 * bound to this activity's lifecycle, and wires the tab strip to the pager. It then sizes a
 * status-bar spacer and shows or hides an animated activity-entry icon according to a strategy
 * flag. Of the LiveRoomCallbacks, only a link-user update acts, by opening a dialog; getUserLevel
 * returns null and the rest are empty.
 */
package com.pelrito.meet.biz.live.rank

import android.os.Bundle
import android.view.View
import android.animation.ObjectAnimator
import androidx.databinding.DataBindingUtil
import app.databinding.RankPagerBinding
import app.callback.SvgaViewCallback
import app.changeroom.SvgaParserManager
import ui.click.ClickDispatcher
import app.home.handlers.ActionClickListener
import app.live.rank2.RankPageChangeListener
import app.rank2.RankCategoryPagerAdapter
import app.live.LiveRoomCallbacks
import app.melritia.MelriTiaDialog
import strings.StringResources
import rx.asAndroidObservable
import com.lorsavio.meet.R
import com.brirotec.android.model.JoyGameInfoModel
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.strategy.StrategyManager

class LiveRankActivity : BaseActivity(), LiveRoomCallbacks {
    lateinit var binding: RankPagerBinding
    /**
     * Index of the first page shown; 0 is the charm page because the tab titles list charm first.
     */
    private var category = 0
    /**
     * Passed to the adapter unchanged; a missing extra gives 0.
     */
    private var period: Int = 0
    /**
     * Ended and released in onDestroy.
     */
    var animator: ObjectAnimator? = null

    companion object {
        /**
         * Resolved on first access and then kept for the life of the process.
         */
        val CATEGORY_RICH_STRING by lazy { StringResources.getString("spender") }
        val CATEGORY_CHARM_STRING by lazy { StringResources.getString("charm") }
    }

    /** The category titles under the name the rank pagers read them by. */
    object CategoryNames {
        /**
         * Each read goes through the cached lazy value, so the string lookup runs only once.
         */
        val charmCategory: String
            get() = CATEGORY_CHARM_STRING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call covers a null intent, and a missing extra also falls back to 0.
        category = intent?.getIntExtra("category", 0) ?: 0
        period = intent?.getIntExtra("period", 0) ?: 0
        allowDefaultBack = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_rank)
        binding.rankPager.adapter = RankCategoryPagerAdapter(this, period).apply {
            richSubject.asAndroidObservable(lifecycle).subscribe(RankEntryScrollHandler(this@LiveRankActivity, 2))
        }
        binding.rankPager.addOnPageChangeListener(RankPageChangeListener(this))
        binding.tabLayout.setViewPager(
            binding.rankPager, arrayOf(
                CATEGORY_CHARM_STRING,
                CATEGORY_RICH_STRING
            )
        )
        // Set after setViewPager so that the tab strip follows the page already selected.
        binding.rankPager.currentItem = category
        // Setting currentItem to the page already shown does not fire a page change, so for tab 0
        // the adapter is told directly.
        if (category == 0) {
            if (binding.rankPager.adapter is RankCategoryPagerAdapter) {
                (binding.rankPager.adapter as RankCategoryPagerAdapter).selectTab(category)
            }
        }
        // Looks up the platform's status_bar_height dimension by name so the spacer matches the
        // real status bar.
        val statusBarHeight =
            resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        val layoutParams = binding.statusHeight.layoutParams
        layoutParams.height = statusBarHeight
        // Assigning the params back makes the view lay itself out again with the new height.
        binding.statusHeight.layoutParams = layoutParams
        binding.backImage.setOnClickListener(ClickDispatcher(this, 3))
        // When the flag is set the icon is removed from layout; otherwise the SVGA animation is
        // loaded from assets and the icon becomes clickable.
        if (StrategyManager.instance.getStrategy().hideActivityEntry) {
            binding.ivActivityRank.visibility = View.GONE
        } else {
            binding.ivActivityRank.visibility = View.VISIBLE
            SvgaParserManager.getInstance().loadFromAsset(
                "lorsavio_live_activity_rank.svga",
                SvgaViewCallback(binding.ivActivityRank)
            )
            binding.ivActivityRank.setOnClickListener(ActionClickListener(this, 5))
        }
    }

    override fun onRoomItemSelected(roomItem: SearchLiveRoomItem) {

    }

    override fun getPageName(): String {
        return "live_rank_stay"
    }

    override fun onUsersLoaded(list: ArrayList<UserInfo>) {

    }

    /**
     * type and index are ignored, and linkUser is passed to the dialog as is, even when it is
     * null.
     */
    override fun onLinkUserUpdated(type: String?, index: Int, linkUser: LiveRoomMsgLinkDataUser?) {
        MelriTiaDialog(this, this, linkUser).show()
    }

    override fun onGameInfoLoaded(game: JoyGameInfoModel) {

    }


    override fun onRoomEnterComplete() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onNetworkError() {

    }

    override fun onRoomResume() {

    }

    override fun onKickedOut() {

    }

    override fun refreshAll() {

    }

    override fun onTitleChanged(title: String?) {

    }

    override fun onMicStateChanged(state: Int) {

    }

    override fun onRoomClosed() {

    }

    override fun onRoomLeft() {

    }

    override fun getUserLevel(userId: String): Int? {
        return null
    }

    override fun dismissDialogs() {

    }

    override fun showDorriDexPanel() {

    }

    override fun hideGiftPanel() {

    }

    /**
     * end() jumps the animation to its final value before the reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.let {
            it.end()
            animator = null
        }
    }


}
