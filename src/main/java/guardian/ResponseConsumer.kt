/*
 * Consumes asynchronous values for two unrelated targets chosen by type. Type 0 loads a guardian
 * entrance avatar from a user-info response, and any other type forwards a Boolean to a rank pager
 * adapter's richSubject.
 */
package guardian

import app.rank2.RankCategoryPagerAdapter
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import functions.ValueConsumer

class ResponseConsumer(@JvmField val target: Any?, @JvmField val type: Int) : ValueConsumer {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val entranceView: GuardianEntranceView = target as GuardianEntranceView
                val response = value as BaseResponse<*>?
                if ((response != null && response.code == 0 && response.data != null)) {
                    entranceView.loadAvatar((response.data as UserInfo).avatarThumbUrl)
                }
            }
            else -> {
                val adapter: RankCategoryPagerAdapter = target as RankCategoryPagerAdapter
                val param: Boolean? = value as Boolean?
                adapter.richSubject.accept(param)
            }
        }

    }

}
