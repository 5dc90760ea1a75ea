/*
 * Keeps attribution values in public fields that are loaded lazily from the "SUGAR_Setting"
 * preferences and passed through ValueConverter.convert. Callers may assign the fields directly,
 * because each getter reads preferences only while its field is null or empty. logSuccess sends a
 * fixed-name event through LogServer. A caller fills an AppsFlyerArgs with fillArgs and hands it
 * to postEvent, which serializes it and posts it on the IO scheduler.
 */
package app.common

import android.text.TextUtils
import app.account.AccountManager
import app.analytics.EventType
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.live.CallbackDispatcherTen
import app.live.ResponseErrorConsumer
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.common.ValueConverter
import com.pelrito.meet.App
import com.pelrito.meet.network.AppsFlyerArgs
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.AFEventLog
import com.pelrito.meet.utils.logger.LogServer
import functions.RxFunctions
import http.RequestBodies
import io.reactivex.android.schedulers.AndroidSchedulers
import observers.CallbackObserver
import prefs.Prefs
import schedulers.IoScheduler
import device.DeviceUtil

object AnalyticsHelper {

    /**
     * The fields up to utmSource act as caches for the getter of the same name. Null or empty
     * means "not loaded yet", so an empty stored preference is read again on every call.
     */
    @JvmField
    var adgroupId: String? = null
    @JvmField
    var adset: String? = null
    @JvmField
    var adsetId: String? = null
    @JvmField
    var agency: String? = null

    @JvmField
    var afChannel: String? = null
    @JvmField
    var afStatus: String? = null
    @JvmField
    var code: String? = null
    @JvmField
    var campaign: String? = null

    @JvmField
    var campaignId: String? = null
    @JvmField
    var pid: String? = null
    @JvmField
    var utmSource: String? = null


    /**
     * Returns the cached value if it is present. Otherwise it reads "adgroup_id", with "" as the
     * default, and caches the converted result.
     */
    @JvmStatic
    fun getAdgroupId(): String? {
        if (TextUtils.isEmpty(adgroupId)) {
            try {
                adgroupId = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "adgroup_id",
                    ""
                )
                // If convert throws, the field keeps the unconverted preference string, and a
                // later call returns it without retrying.
                adgroupId = ValueConverter.convert(adgroupId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return adgroupId
    }

    /**
     * Same lazy pattern for the "adset" key.
     */
    @JvmStatic
    fun getAdset(): String? {
        if (TextUtils.isEmpty(adset)) {
            try {
                adset = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "adset",
                    ""
                )
                adset = ValueConverter.convert(adset)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return adset
    }



    /**
     * Same lazy pattern for the "adset_id" key.
     */
    @JvmStatic
    fun getAdsetId(): String? {
        if (TextUtils.isEmpty(adsetId)) {
            try {
                adsetId = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "adset_id",
                    ""
                )
                adsetId = ValueConverter.convert(adsetId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return adsetId
    }

    /**
     * Same lazy pattern for the "agency" key.
     */
    @JvmStatic
    fun getAgency(): String? {
        if (TextUtils.isEmpty(agency)) {
            try {
                agency = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "agency",
                    ""
                )
                agency = ValueConverter.convert(agency)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return agency
    }

    /**
     * Same lazy pattern for the "af_channel" key.
     */
    @JvmStatic
    fun getAfChannel(): String? {
        if (TextUtils.isEmpty(afChannel)) {
            try {
                afChannel = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "af_channel",
                    ""
                )
                afChannel = ValueConverter.convert(afChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return afChannel
    }

    /**
     * Same lazy pattern for the "af_status" key.
     */
    @JvmStatic
    fun getAfStatus(): String? {
        if (TextUtils.isEmpty(afStatus)) {
            try {
                afStatus = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "af_status",
                    ""
                )
                afStatus = ValueConverter.convert(afStatus)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return afStatus
    }

    /**
     * Same lazy pattern, but stored under the one-letter key "c".
     */
    @JvmStatic
    fun getCode(): String? {
        if (TextUtils.isEmpty(code)) {
            try {
                code = Prefs.getString(App.instance, "SUGAR_Setting", "c", "")
                code = ValueConverter.convert(code)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return code
    }

    @JvmStatic
    fun getCampaign(): String? {
        if (TextUtils.isEmpty(campaign)) {
            try {
                campaign = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "campaign",
                    ""
                )
                campaign = ValueConverter.convert(campaign)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return campaign
    }

    /**
     * Same lazy pattern for the "campaign_id" key.
     */
    @JvmStatic
    fun getCampaignId(): String? {
        if (TextUtils.isEmpty(campaignId)) {
            try {
                campaignId = Prefs.getString(
                    App.instance,
                    "SUGAR_Setting",
                    "campaign_id",
                    ""
                )
                campaignId = ValueConverter.convert(campaignId)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return campaignId
    }

    /**
     * Same lazy pattern for the "pid" key.
     */
    @JvmStatic
    fun getPid(): String? {
        if (TextUtils.isEmpty(pid)) {
            try {
                pid = Prefs.getString(App.instance, "SUGAR_Setting", "pid", "")
                pid = ValueConverter.convert(pid)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return pid
    }


    /**
     * Like the other getters, except that a cached value equal to the literal text "null" comes
     * back as "". For example, a converted value "null" returns "", while "organic" is returned as
     * is.
     */
    @JvmStatic
    fun getUtmSource(): String? {
        if (TextUtils.isEmpty(utmSource)) {
            try {
                utmSource = Prefs.getString(App.instance, "SUGAR_Setting", "utm_source", "")
                utmSource = ValueConverter.convert(utmSource)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // This branch and the final return apply the same "null"-to-empty rule, so fresh and
            // cached values come out the same way.
            return if ("null" == utmSource) {
                ""
            } else {
                utmSource
            }
        }
        return if ("null" == utmSource) {
            ""
        } else {
            utmSource
        }
    }


    @JvmField
    var utmSourceCache: String? = null

    /**
     * Like getUtmSource, but returns the stored value without converting it.
     */
    @JvmStatic
    fun getUtmSourceCache(): String? {
        // Reads the same "utm_source" key as getUtmSource but keeps its own cache, so the two can
        // hold different strings.
        if (TextUtils.isEmpty(utmSourceCache)) {
            try {
                utmSourceCache =
                    Prefs.getString(App.instance, "SUGAR_Setting", "utm_source", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            return if ("null" == utmSourceCache) {
                ""
            } else {
                utmSourceCache
            }
        }
        return if ("null" == utmSourceCache) {
            ""
        } else {
            utmSourceCache
        }
    }

    /**
     * Sends an AFEvent-type log whose event name is always "success". extData is set only for a
     * non-empty des, so null or "" leaves it at its default. Any exception is printed and
     * swallowed.
     */
    @JvmStatic
    fun logSuccess(des: String?) {
        try {
            val name = "success"
            val log = AFEventLog()
            log.event = name
            if (!TextUtils.isEmpty(des)) {
                log.extData = des
            }
            LogServer.instance.logByType(EventType.AFEvent, log)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * pkg and ver are fixed literals and deviceId comes from DeviceUtil. userId is "" when there
     * is no account, no userInfo, or a null userId. An exception partway through leaves the later
     * fields unset.
     */
    @JvmStatic
    fun fillArgs(args: AppsFlyerArgs) {
        try {
            args.pkg = "com.example.app"
            args.ver = "1.5.6"
            args.deviceId = DeviceUtil.getDeviceId()
            var uid: String? = ""
            val accountInfo = AccountManager.accountInfo
            if (accountInfo != null && accountInfo.userInfo != null) {
                uid = AccountManager.accountInfo!!.userInfo!!.userId
            }
            args.userId = uid ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Serializes args with the shared Gson and posts the JSON through ServiceFactory's ApiService.
     */
    @JvmStatic
    fun postEvent(args: AppsFlyerArgs) {
        val listener = object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onError(t: Throwable) {
                super.onError(t)
            }

            override fun onResponse(obj: BaseResponse<*>?) {
                super.onResponse(obj)
            }
        }
        val json = GsonHolder.defaultGson.toJson(args)
        val url = "https://api.example"
        // The request runs on IoScheduler and its result is delivered on the Android main thread.
        // Both success and error go through the listener, each wrapped with the value 2.
        ServiceFactory.create(url, "HOST", url, ApiService::class.java)
            .deleteStockFirstRank(RequestBodies.create(json))
            .subscribeOn(IoScheduler.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(
                CallbackDispatcherTen(
                    2,
                    listener
                ),
                ResponseErrorConsumer(
                    2,
                    listener
                ), RxFunctions.emptyAction,
                RxFunctions.emptyConsumer
            ))
    }

}
