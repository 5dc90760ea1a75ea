/*
 * Fills the guardians screen entirely from its constructor, reading the Guardians list and a user
 * id from the activity's intent. The first guardian goes into the header with its nickname and a
 * fetched avatar, the signed-in user's rank and contribution go into a summary row, and the
 * remaining guardians are handed to a GuardianAdapter. Results of the two network calls arrive
 * later through NicknameCallback and CallbackDispatcher. close finishes the activity only while it
 * is neither destroyed nor finishing. activity must be non-null at construction, and the
 * controller doubles as the view.
 */
package guardian

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.callbacks.CallbackDispatcher
import app.friend.FriendCache
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.network2.SocialApi
import com.pelrito.meet.biz.detail.GuardianItem
import com.pelrito.meet.biz.detail.Guardians
import disposables.DisposableContainer
import functions.RxFunctions
import app.imageload.ImageOptions
import observers.CallbackObserver
import strings.StringResources
import io.reactivex.android.schedulers.AndroidSchedulers

class GuardianPresenter(@JvmField var activity: Activity?, controller: GuardiansController) :
    GuardianContract {
    @JvmField
    var disposables = DisposableContainer()
    @JvmField
    var guardians: Guardians? = null
    @JvmField
    var view: GuardianView? = controller

    init {
        // The intent extra is cast to Guardians. A missing extra leaves guardians null and skips
        // all the header, rank and list setup below.
        this.guardians = activity!!.intent.getSerializableExtra("contribution") as Guardians?
        val stringExtra: String? = this.activity!!.intent.getStringExtra("user_id")
        // The user_id extra is fetched through FriendCache, with an absent extra becoming an empty
        // id, and the result goes to NicknameCallback.
        FriendCache.InstanceHolder.instance.fetchUser(this.activity!!, stringExtra ?: "", false, NicknameCallback(this) as android.webkit.ValueCallback<com.pelrito.meet.biz.entity.UserInfo>)
        if (guardians != null && guardians!!.guardianData != null && guardians!!.guardianData!!.size > 0) {
            val item: GuardianItem = guardians!!.guardianData!![0]!!
            val nickname: String? = item.nickname
            val nameController = view as GuardiansController
            var avatarSource: Any = ""
            val name: String? = if (TextUtils.isEmpty(nickname)) "" else nickname
            nameController.binding.nameText.text = name
            val userId: String? = item.userId

            (view as GuardiansController).loadHeadImage("")
            val container = disposables
            // The first guardian's userId must be non-null, and the response is handled by a
            // CallbackDispatcher built with this presenter and code 1.
            val request = SocialApi.getUserInfo(userId!!).observeOn(AndroidSchedulers.mainThread())
            val onNext = CallbackDispatcher(this@GuardianPresenter, 1)
            val onError = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }
            val onComplete = RxFunctions.action
            val onSubscribe = RxFunctions.completeAction
            val observer = CallbackObserver(onNext, onError, onComplete, onSubscribe)
            request.subscribe(observer)
            container.add(observer)
            val list: ArrayList<GuardianItem?> = this.guardians!!.guardianData!!
            var currentUserId: String? = ""

            val account = AccountManager.accountInfo
            if (account != null && account.userInfo != null) {
                currentUserId = AccountManager.getUserId()
            }
            // Rank of the current user among the guardians, or "<count>+" when absent
            var rank: String? = "-1"
            // The scan has no break, so the last matching index wins. It runs before the header
            // item is removed, so the header guardian is rank 1. For three guardians with the user
            // second, rank is 2; without the user it is 3+.
            var i = 0
            while (i < list.size) {
                if (TextUtils.equals(list[i]!!.userId, currentUserId)) {
                    rank = (i + 1).toString()
                }
                i++
            }
            if (TextUtils.equals("-1", rank)) {
                rank = list.size.toString() + "+"
            }
            val contribution: Int = this.guardians!!.contribution
            val contributionController = view as GuardiansController
            // A zero or negative contribution hides the rank, the contribution text and the avatar
            // along with their layout.
            if (contribution <= 0) {
                contributionController.binding.contributionLayout.visibility = View.GONE
                contributionController.binding.rankText.visibility = View.GONE
                contributionController.binding.contributionText.visibility = View.GONE
                contributionController.binding.avatarImage.visibility = View.GONE
            } else {
                contributionController.binding.rankText.text = rank
                val contributionLabel = StringResources.getString("my_contribution") + ": " + contribution
                contributionController.binding.contributionText.text = contributionLabel
                val requests = GlideRequests.withActivity(contributionController.ownerActivity)
                val currentAccount = AccountManager.accountInfo
                val avatarThumbUrl: String?
                if (currentAccount != null && currentAccount.userInfo != null) {
                    avatarThumbUrl = AccountManager.accountInfo!!.userInfo!!.avatarThumbUrl
                } else {
                    avatarThumbUrl = ""
                }
                // Only a non-empty thumb URL is wrapped in OssImageUrl; otherwise avatarSource
                // keeps its initial value.
                if (!TextUtils.isEmpty(avatarThumbUrl)) {
                    avatarSource = OssImageUrl(avatarThumbUrl!!)
                }
                requests.load(avatarSource)
                    .placeholder(DrawableHelper.loadDrawable("_match_headimg_male_default.png"))
                    .apply(ImageOptions.circleOptions())
                    .into(contributionController.binding.avatarImage)
            }
            val guardianItems: ArrayList<GuardianItem?> = guardians!!.guardianData!!
            val listController = view as GuardiansController
            // A single guardian is shown only in the header, and the list is left unset.
            if (guardianItems.size > 1) {
                // The first guardian is already shown in the header
                guardianItems.removeAt(0)
                // The adapter, decoration and layout manager are created only when the controller
                // has no adapter yet, so the item decoration is never added twice.
                if (listController.adapter == null) {
                    val ownerActivity = listController.ownerActivity
                    listController.adapter = GuardianAdapter(ownerActivity!!, guardianItems)
                    val manager = LinearLayoutManager(listController.ownerActivity)
                    listController.binding.guardianList.addItemDecoration(LastItemSpacingDecoration())
                    listController.binding.guardianList.layoutManager = manager
                    listController.binding.guardianList.adapter = listController.adapter
                }
            }
        }
    }

    override fun close() {
        if (this.activity != null && !this.activity!!.isDestroyed && !this.activity!!.isFinishing) {
            activity!!.finish()
        }
    }
}
