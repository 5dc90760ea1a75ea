/*
 * Provides stateless checks used before acting on a user, a context or a fragment. isSpecialUser
 * matches an id against two fixed id lists. getBlackListUserIds builds the blocked-id list from
 * the current StrategyManager strategy, depending on whether review is enabled. The context,
 * activity and fragment helpers report whether UI work can still be done, and isActivityDead is
 * the base check the other two rely on.
 */
package app.guard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.pelrito.meet.biz.strategy.StrategyManager

/**
 * 用户ID、黑名单、Activity及Fragment状态相关的工具方法
 */
object ChatSafetyUtils {
    // 第一组特殊用户ID
    private val SPECIAL_USER_IDS = arrayOf(
        "1283675886800994304",
        "1303600576940081152",
        "1303601175089774592",
        "1295279702818291712"
    )

    // 第二组特殊用户ID
    private val CHAT_EXCEPTIONAL_USER_IDS = arrayOf(
        "1297090869630992384"
    )

    /**
     * 检查用户是否为特殊用户
     * @param userId 用户ID
     * @return 是否为特殊用户
     */
    @JvmStatic
    fun isSpecialUser(userId: String?): Boolean {
        // 检查是否属于第一组特殊用户
        if (!TextUtils.isEmpty(userId)) {
            // A null or empty userId skips both lookups and returns false.
            val specialIds = SPECIAL_USER_IDS.toList()
            if (!specialIds.isEmpty() && specialIds.contains(userId)) {
                return true
            }
        }

        // 检查是否属于第二组特殊用户
        if (!TextUtils.isEmpty(userId)) {
            // Reached only when the first list had no match; a match in either list gives true.
            val exceptionalIds = CHAT_EXCEPTIONAL_USER_IDS.toList()
            if (!exceptionalIds.isEmpty() && exceptionalIds.contains(userId)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取黑名单用户ID列表
     * @return 黑名单用户ID列表
     */
    fun getBlackListUserIds(): ArrayList<String?> {
        // A new list is built on each call and reflects the strategy at that moment, so changing
        // it does not touch the strategy's lists.
        val blackList = ArrayList<String?>()
        val config = StrategyManager.getInstance()
        // With review enabled, the official list comes first and the review list is appended after
        // it with duplicates kept: for example, [a, b] and [b, c] give [a, b, b, c].
        if (config.strategy.isReviewEnabled) {
            if (config.strategy.officialBlackListUserIds != null) {
                blackList.addAll(config.strategy.officialBlackListUserIds)
            }
            if (config.strategy.reviewOfficialBlackListUserIds != null) {
                blackList.addAll(config.strategy.reviewOfficialBlackListUserIds)
            }
        } else {
            // With review disabled, only the official list is used; a null list gives an empty
            // result.
            if (config.strategy.officialBlackListUserIds != null) {
                blackList.addAll(config.strategy.officialBlackListUserIds)
            }
        }
        return blackList
    }

    /**
     * 检查上下文所属的Activity是否仍可用
     * @param context 上下文
     * @return 未结束或未销毁时返回true，非Activity上下文也返回true
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context is Activity) {
            return !isActivityDead(context)
        } else if (context is ContextWrapper) {
            // Only one wrapper level is unwrapped, so a wrapper whose base is another wrapper
            // falls through and returns true.
            val base = context.baseContext
            if (base is Activity) {
                return !isActivityDead(base)
            }
        }
        // A null context, an application context and other non-Activity contexts all end here and
        // count as alive.
        return true
    }

    /**
     * 检查Activity是否已结束或已销毁
     * @param activity Activity
     * @return 为空、正在结束或已销毁时返回true
     */
    @JvmStatic
    fun isActivityDead(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * 检查Fragment是否不存在
     * @param activity Activity
     * @param tag Fragment标签
     * @return Activity可用且未找到该标签的Fragment时返回true
     */
    fun isFragmentAbsent(activity: FragmentActivity?, tag: String?): Boolean {
        // A null, finishing or destroyed activity returns false, so false means either that the
        // fragment exists or that the activity can no longer be used.
        if (isActivityDead(activity)) {
            return false
        }
        return activity!!.supportFragmentManager.findFragmentByTag(tag) == null
    }
}
