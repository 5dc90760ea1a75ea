/*
 * Handles the gift-tab network response. It treats the response as a BaseResponse, saves the
 * GiftTabResp data as Gson JSON in shared preferences under "live_gift_tab", and may pass the tags
 * and the batch amount to the callback. tabsResult is a shared reference that is only read here:
 * the callback fires only while its element is null.
 */
package app.gift

import android.content.SharedPreferences
import app.gift.GiftRepository.GiftTabsCallback
import app.download.SharedPrefsProvider
import app.network2.BaseResponseHandler
import com.google.gson.Gson
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.GiftTabResp
import com.pelrito.meet.network.BaseResponse
import kotlin.jvm.internal.Ref

class GiftTabCallback(
    val tabsResult: Ref.ObjectRef<List<GiftTab>>,
    val callback: GiftTabsCallback?
) : BaseResponseHandler<Any?>() {
    override fun onResponse(o: Any?) {
        // The cast throws if the response is not a BaseResponse.
        super.onResponse(o as BaseResponse<*>?)
        if (o != null) {
            val giftTabResp: GiftTabResp? = o.data as GiftTabResp?
            if (giftTabResp != null) {
                val tabsResult = tabsResult
                val callback = callback
                val preferences: SharedPreferences =
                    SharedPrefsProvider.getPreferences()
                val edit: SharedPreferences.Editor = preferences.edit()
                val json: String = Gson().toJson(giftTabResp)
                // apply() writes to disk asynchronously. Each response overwrites the previous
                // cached JSON.
                edit.putString("live_gift_tab", json).apply()
                // The tabs are always cached; the callback only fires while no tabs are set yet
                if (giftTabResp.tags != null) {
                    if (tabsResult.element == null) {
                        if (callback != null) {
                            callback.onTabsReceived(giftTabResp.tags!!, giftTabResp.batchAmount)
                        }
                    }
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
    }
}
