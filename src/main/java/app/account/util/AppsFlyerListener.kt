/*
 * Receives AppsFlyer's install attribution callbacks. On success, each known attribution key found
 * in the data map is copied as text into one AppsFlyerArgs and also saved under the same key in
 * the SUGAR_Setting preferences. The args then go to AnalyticsHelper.fillArgs and postEvent, and
 * the raw map is logged. On failure, the reason is logged and reported as a failed AFEvent. The
 * deep-link attribution callbacks have empty bodies.
 */
package app.account.util

import android.app.Application
import android.text.TextUtils
import com.appsflyer.AppsFlyerConversionListener
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.MsgEventLog
import com.pelrito.meet.network.AppsFlyerArgs
import com.pelrito.meet.utils.logger.AFEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.analytics.EventType
import app.common.AnalyticsHelper
import app.common.LogBuffer
import prefs.Prefs

// AppsFlyer 监听器
class AppsFlyerListener(private val application: Application) : AppsFlyerConversionListener {

    /**
     * Any throw while copying or posting is caught and printed, so the debug log and the AFSuccess
     * live log below still run with the full raw map.
     */
    override fun onConversionDataSuccess(map: Map<String, Any>) {
        val context = application.applicationContext
        try {
            val eventArgs = AppsFlyerArgs()

            // 流量来源
            map["media_source"]?.let {
                eventArgs.utmSource = it.toString()
                // logSuccess gets the media source here, or an empty string through the elvis
                // branch when media_source is absent.
                AnalyticsHelper.logSuccess(it.toString())
                Prefs.putString(context, "SUGAR_Setting", "utm_source", it.toString())
            } ?: AnalyticsHelper.logSuccess("")

            // 广告组id
            map["adgroup_id"]?.let {
                eventArgs.adgroupId = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "adgroup_id", it.toString())
            }
            // 广告组名称
            map["adset"]?.let {
                eventArgs.adset = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "adset", it.toString())
            }
            // 广告集id
            map["adset_id"]?.let {
                eventArgs.adsetId = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "adset_id", it.toString())
            }
            // 归因状态
            map["af_status"]?.let {
                eventArgs.afStatus = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "af_status", it.toString())
            }
            // 代理商
            map["agency"]?.let {
                eventArgs.agency = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "agency", it.toString())
            }
            // 广告渠道
            map["af_channel"]?.let {
                eventArgs.afChannel = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "af_channel", it.toString())
            }
            // 广告系列
            map["campaign"]?.let {
                eventArgs.campaign = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "campaign", it.toString())
            }
            // 广告系列id
            map["campaign_id"]?.let {
                eventArgs.campaignId = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "campaign_id", it.toString())
            }
            // 广告系列内容
            map["c"]?.let {
                eventArgs.c = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "c", it.toString())
            }
            // 广告渠道名称
            map["pid"]?.let {
                eventArgs.pid = it.toString()
                Prefs.putString(context, "SUGAR_Setting", "pid", it.toString())
            }
            // fillArgs runs on the collected args before postEvent gets them, and both see only
            // the fields set above.
            AnalyticsHelper.fillArgs(eventArgs)
            AnalyticsHelper.postEvent(eventArgs)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        LogBuffer.Logger.d("log2", "onConversionDataSuccess : $map")
        LiveLogServer.log(LiveLogEvent.AFSuccess, MsgEventLog(map.toString()))
    }

    override fun onConversionDataFail(s: String) {
        LogBuffer.Logger.d("log2", "onConversionDataFail : $s")
        LiveLogServer.log(LiveLogEvent.AFFailed, MsgEventLog("reason : $s"))

        // Errors while building or sending the AFEvent are caught and printed, after the live log
        // above has already been written.
        try {
            val afEventLog = AFEventLog()
            afEventLog.event = "failed"
            // TextUtils.isEmpty treats null and "" alike, so an empty reason leaves extData at its
            // default.
            if (!TextUtils.isEmpty(s)) {
                afEventLog.extData = s
            }
            LogServer.log(EventType.AFEvent, afEventLog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAppOpenAttribution(map: Map<String, String>) {
    }

    override fun onAttributionFailure(s: String) {
    }
}
