/*
 * Binds rows of the guardian ranking list, each showing a rank number, the nickname and a circular
 * avatar, with the signed-in user's own row highlighted. Avatars come from avatarCache when the
 * user id is cached. Otherwise a default head image is shown and a user-info request is started on
 * the main thread, with its observer kept in the adapter's disposables. The adapter receives the
 * list already stripped of the first guardian, which is why displayed ranks are offset from
 * positions.
 */
package guardian

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.databinding.IconTextBinding2
import app.image.BaseBindingAdapter
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.network2.SocialApi
import com.lorsavio.meet.R
import com.pelrito.meet.biz.detail.GuardianItem
import androidx.core.content.ContextCompat
import disposables.DisposableContainer
import functions.RxFunctions
import app.imageload.ImageOptions
import observers.CallbackObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap

class GuardianAdapter(activity: Activity, list: ArrayList<GuardianItem?>) :
    BaseBindingAdapter<GuardianItem?, IconTextBinding2, GuardianAdapter.GuardianViewHolder>(activity, list) {
    /**
     * Maps a user id to an avatar thumb key. A present key with an empty value still counts as
     * cached and skips the network fetch.
     */
    @JvmField
    var avatarCache: HashMap<String?, String?> = HashMap<String?, String?>()
    /**
     * Holds the observers of avatar fetches started by bind.
     */
    @JvmField
    var disposables = DisposableContainer()

    override fun getLayoutId(): Int {
        return R.layout._item_guardians
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GuardianViewHolder {
        val itemBinding: IconTextBinding2 = inflateBinding(viewGroup) as IconTextBinding2
        return GuardianViewHolder(itemBinding.root, itemBinding)
    }

    inner class GuardianViewHolder(view: View, binding: IconTextBinding2) :
        BaseBindingAdapter.BaseBindingViewHolder<GuardianItem?, IconTextBinding2>(view, binding) {
        @JvmField
        var itemBinding: IconTextBinding2 = binding

        /**
         * o is cast to GuardianItem without a null check, so a null list entry throws here.
         */
        override fun bind(context: Context, i: Int, extra: Int, o: GuardianItem?) {
            val item: GuardianItem = o as GuardianItem
            // The first guardian is shown in the header, so list ranks start at 2
            itemBinding.titleText.text = (i + 2).toString()
            val adapter = this@GuardianAdapter
            // An uncached user gets the default head image and one profile fetch, and
            // AvatarLoadCallback receives the item and position to fill the avatar in later.
            if (!adapter.avatarCache.containsKey(item.userId)) {
                itemBinding.icon.setImageDrawable(DrawableHelper.loadDrawable("_match_headimg_male_default.png"))
                val container = adapter.disposables
                val request = SocialApi.getUserInfo(item.userId).observeOn(
                    AndroidSchedulers.mainThread())
                val observer = CallbackObserver(
                    AvatarLoadCallback(adapter, item, i),
                    io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() },
                    RxFunctions.action,
                    RxFunctions.completeAction
                )
                // The request is subscribed first, and its observer is then collected in
                // disposables with the adapter's other avatar fetches.
                request.subscribe(observer)
                container.add(observer)
            } else {
                val cached: String? = adapter.avatarCache.get(item.userId)
                // An empty cached value is passed to Glide as an empty string instead of being
                // wrapped in OssImageUrl; any other value is wrapped.
                val source: Any = if (TextUtils.isEmpty(cached)) "" else OssImageUrl(cached!!)
                GlideRequests.withContext(itemView.context)
                    .load(source)
                    .placeholder(DrawableHelper.loadDrawable("_match_headimg_male_default.png"))
                    .apply(ImageOptions.circleOptions())
                    .into(itemBinding.icon)
            }

            itemBinding.subtitleText.text = item.nickname
            // userId stays empty without an account or its user info. It is then compared with
            // each row's id to pick the text colours below.
            var userId: String? = ""
            val account = AccountManager.accountInfo
            // The user's own row gets the primary colour as background, paired with black title
            // and subtitle text. Other rows get the dark background with a primary-coloured title
            // and a grey subtitle.
            itemBinding.root.setBackgroundColor(
                ContextCompat.getColor(
                    app.common.AppContextHolder.context,
                    if (TextUtils.equals(
                            if (account != null && account.userInfo != null) AccountManager.getUserId() else "", item.userId
                        )
                    ) R.color.color_primary else R.color.color_1A1A1A
                )
            )
            val currentAccount = AccountManager.accountInfo
            if (currentAccount != null && currentAccount.userInfo != null) {
                userId = AccountManager.getUserId()
            }
            itemBinding.titleText.setTextColor(
                if (TextUtils.equals(
                        userId,
                        item.userId
                    )
                ) Color.BLACK else adapter.context.getColor(R.color.color_primary)
            )
            itemBinding.subtitleText.setTextColor(
                if (TextUtils.equals(
                        userId,
                        item.userId
                    )
                ) Color.BLACK else adapter.context
                    .getColor(R.color.color_d3d3d3)
            )
        }
    }
}
