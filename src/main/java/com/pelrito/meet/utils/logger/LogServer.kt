/*
 * Collects analytics events, samples them, stamps each with device, account and attribution
 * fields, and sends them in batches to a remote log endpoint. Callers reach logByType through the
 * companion shortcuts or the instance aliases, and it passes the event type's name, subtype,
 * behavior and queue flag to the private companion logEvent. That method applies a remote-config
 * rate and a LogSampler check, then wraps the data in a LogEvent and either appends it to
 * cacheLogQueue or puts it at the front and schedules one flush two seconds later on the main
 * thread. flushLogs sends up to 20 queued events and appends them back to the queue if the request
 * fails. Building a LogEvent also records its type and sequence number, and each 20 such records
 * are logged as a LogIndex event through the same path.
 */
package com.pelrito.meet.utils.logger

import app.account.AccountManager
import app.analytics.EventType
import app.analytics.LogCallback
import analytics.LogService
import android.os.Build
import android.text.TextUtils
import androidx.annotation.Keep
import app.common.AnalyticsHelper
import app.live.room.MultiCallbackAdapter
import strings.StringResources
import com.google.gson.annotations.Expose
import app.config.RemoteConfig
import device.DeviceUtil
import app.foreground.ForegroundState
import app.util.LanguageUtil
import app.account.util.EventStreams
import app.account.util.LogSampler
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.ServiceFactory

class LogServer {

    companion object {
        /**
         * Read again on every flush, so a change affects only later sends.
         */
        @JvmField
        var serverUrl: String? = "https://log.sampleapp.example"

        const val TAG = "LogServer"


        /**
         * Starts at 0 and each LogEvent takes the current value before incrementing it. Events
         * dropped by sampling are never built, so they use no number.
         */
        private var seqId: Int = 0
        private var cipher: Cipher? = null

        /**
         * The shared instance whose queues are used by the companion shortcuts and by LogEvent's
         * constructor.
         */
        @JvmField
        val instance = LogServer()

        fun getInstance(): LogServer = instance

        fun getServerUrl(): String? = serverUrl

        /** This launch's id: the session hash made when the class is loaded. */
        val launchId: String? get() = sessionHash

        /**
         * All three companion shortcuts route to logByType on the shared instance.
         */
        fun log(logType: EventType, data: Any) = instance.logByType(logType, data)

        fun report(logType: EventType, data: Any) = instance.logByType(logType, data)

        fun trackEvent(logType: EventType, data: Any) = instance.logByType(logType, data)

        /**
         * Copied into each LogEvent when it is built, and written again onto each event at flush,
         * so sent events carry the value current at send time.
         */
        var userId = ""

        var channelId = ""

        private var appId = ""

        private var mId = ""

        private var sdkVersion: String = "1.5.6"
        private var protocolVersion: String = "1.1"

        /**
         * Set once in the companion init and copied into lan_id on every event, so all events from
         * one process share it.
         */
        private var sessionHash: String? = null

        // Session id for this process: MD5 of the start time and the device id.
        init {
            // A missing MD5 provider is rethrown, so class initialization fails instead of leaving
            // sessionHash unset.
            val md = try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalArgumentException(e)
            }
            val hash = System.currentTimeMillis().toString() + DeviceUtil.getDeviceId()
            if (hash != null) {
                val hashbytes: ByteArray = try {
                    hash.toByteArray(charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    // Falls back to the platform default charset.
                    hash.toByteArray()
                }
                val digest = md.digest(hashbytes)
                sessionHash = StringResources.toHex(digest)
            }
        }

        private fun logEvent(
            thiz: LogServer, logType: String, subType: String,
            behavior: String, queue: Boolean, data: Any?
        ) {
            // Any throwable is printed and the event is dropped.
            try {
                // Remote config holds a sampling rate per event type.
                val simpleEventKey = "simple-$logType-$subType";
                val simpleEventRate = RemoteConfig.instance().getFloat(simpleEventKey);
                // Math.random() is in [0, 1), so the event is kept only when the draw is at or
                // below the rate. A rate of 0.25 keeps about a quarter, and a rate of 1 or more
                // keeps all.
                if (Math.random() > simpleEventRate) {
                    return;
                }

                if (!LogSampler.instance().shouldSampleLog()) {
                    return;
                }

                val logEvent = LogEvent(logType, subType, behavior)
                // A list is stored as it is. Any other value, including null, is wrapped in a
                // one-element list.
                if (data is List<*>) {
                    logEvent.data = data
                } else {
                    logEvent.data = listOf(data)
                }
                logEvent.callback = null

                // Queued events wait at the end of the queue for a flush started by some other
                // event. Direct events go to the front, so they are in the next batch of 20.
                if (queue) {
                    Logger2.verbose(
                        "LogServer",
                        "queue log ${logEvent.subtype}:${logEvent.log_type}, log body ${
                            GsonHolder.getDefaultGson().toJson(
                                logEvent
                            )
                        }"
                    )

                    thiz.cacheLogQueue.add(logEvent)
                } else {
                    Logger2.debug(
                        "LogServer",
                        "directly log ${logEvent.subtype}:${logEvent.log_type}, log body ${
                            GsonHolder.getDefaultGson().toJson(
                                logEvent
                            )
                        }"
                    )
                    thiz.cacheLogQueue.add(0, logEvent)

                    // Allows only one pending flush. Events arriving within the two seconds are
                    // sent with it, and the flag is cleared before flushLogs runs.
                    if (!thiz.flushScheduled) {
                        thiz.flushScheduled = true
                        AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                            thiz.flushScheduled = false
                            thiz.flushLogs()
                        }, 2, TimeUnit.SECONDS)
                    } else {
                        Logger2.debug("LogServer", "skip flush log by ${logEvent.subtype}")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Filled by logEvent, drained by flushLogs and refilled when a send fails.
     */
    internal var cacheLogQueue = arrayListOf<LogEvent>()
    /**
     * Only grows. flushOffset counts how many entries have already been reported.
     */
    private var logStatQueue = arrayListOf<LogStat>()

    private var flushOffset = 0

    private var flushScheduled = false

    init {
        EventStreams.configBundleStream.subscribe { }
        EventStreams.notificationStream.subscribe { }
    }

    private fun flushLogs() {
        val logs = mutableListOf<LogEvent>()
        // With more than 20 events, only the first 20 are sent. For example, 25 queued means 20 go
        // out and 5 stay for the next flush.
        if (cacheLogQueue.size == 0) {
            Logger2.verbose("LogServer", "log event is empty, ignore flush.")
            return
        } else if (cacheLogQueue.size > 20) {
            // At most 20 events go out per flush; the rest stay queued.
            val subList = cacheLogQueue.subList(0, 20)

            // Overwrites user and channel with the current values, which may have changed since
            // the event was built.
            try {
                for (event in subList) {
                    event.user_id = userId
                    event.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            logs.addAll(subList)
            try {
                // LogEvent does not override equals, so this removes those exact 20 objects.
                cacheLogQueue.removeAll(subList)
            } catch (e: Exception) {
                e.cause.toString()
            }
        } else {
            try {
                for (event in cacheLogQueue) {
                    event.user_id = userId
                    event.chn_id = channelId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            logs.addAll(cacheLogQueue)
            cacheLogQueue.clear()
        }

        // logs always has at least one event here, because the empty case returned earlier.
        Logger2.verbose("LogServer", "flush log[${logs.size}], first -> ${logs[0].subtype}:${logs[0].log_type}")

        // The events have already left the queue, so without an encrypt_key they are discarded.
        if (TextUtils.isEmpty(RemoteConfig.instance().getString("encrypt_key", ""))) {
            return
        }

        // The body is a JSON object whose "list" key holds the events.
        val logBody = GsonHolder.getDefaultGson().toJson(mapOf("list" to logs))

        // The result is handled on the main thread. On error the events are appended to the end of
        // the queue, but no new flush is scheduled, so they wait for a later one.
        ServiceFactory.create(
            serverUrl,
            "HOST",
            serverUrl,
            LogService::class.java
        ).sendLogs(logBody.toRequestBody()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiCallbackAdapter(logs)) { error ->
                error.printStackTrace()
                cacheLogQueue.addAll(logs)
            }
    }

    // The same event log under the names its callers use.
    fun report(logType: EventType, data: Any) = logByType(logType, data)

    fun logEvent(logType: EventType, data: Any) = logByType(logType, data)

    fun log(logType: EventType, data: Any) = logByType(logType, data)

    /**
     * Takes raw strings instead of an EventType, for callers without a matching type.
     */
    fun logEvent(logType: String, subType: String, behavior: String, queue: Boolean, data: Any?) =
        logEvent(this, logType, subType, behavior, queue, data)

    fun logByType(logType: EventType, data: Any?) {
        logEvent(
            this,
            logType.typeName,
            logType.subType,
            logType.behavior,
            logType.isQueue,
            data
        )
    }

    /**
     * Pairs an event's type with its sequence number for LogIndex reports.
     */
    @Keep
    class LogStat(
        var log_type: String,
        var sec_id: Int
    )

    /**
     * Field names are the JSON keys. The constructor reads the companion state, the device, the
     * account and attribution values at creation time.
     */
    @Keep
    class LogEvent(
        var log_type: String,
        var subtype: String,
        val behavior: String = "event"
    ) {

        var android_id: String?

        var user_id: String

        var m_id: String

        var pkg: String

        var chn_id: String

        /**
         * Takes the SDK version current when the event is built.
         */
        var ver = sdkVersion

        var platform: String

        var platform_ver: Int

        var model: String?

        var p_ver: String

        var lan_id: String?

        val sec_id: Int

        var tm: Long

        var utm_source: String?

        var af_adgroup_id: String?

        var af_adset: String?

        var af_adset_id: String?

        var af_status: String?

        var af_agency: String?

        var af_channel: String?

        var campaign: String?

        var campaign_id: String?

        var country: String?

        var sys_lan: String?

        var is_in_bg: Boolean

        var is_anchor: Boolean

        @Expose
        var callback: LogCallback? = null

        var data: Any? = null

        var client_type: String

        var bizver: String? = null

        init {
            this.android_id = DeviceUtil.getDeviceId()
            this.user_id = userId
            this.m_id = mId
            this.pkg = "com.sampleapp.client"
            this.chn_id = channelId
            this.platform = "Android"
            this.platform_ver = Build.VERSION.SDK_INT
            this.model = Build.MODEL
            this.p_ver = protocolVersion
            this.lan_id = sessionHash

            // Read and incremented outside any lock.
            this.sec_id = seqId++
            this.tm = System.currentTimeMillis()
            this.utm_source = AnalyticsHelper.getUtmSourceCache()
            this.af_adgroup_id = AnalyticsHelper.getAdgroupId()
            this.af_adset = AnalyticsHelper.getAdset()
            this.af_adset_id = AnalyticsHelper.getAdsetId()
            this.af_status = AnalyticsHelper.getAfStatus()
            this.af_agency = AnalyticsHelper.getAgency()
            this.af_channel = AnalyticsHelper.getAfChannel()
            this.campaign = AnalyticsHelper.getCampaign()
            this.campaign_id = AnalyticsHelper.getCampaignId()
            // Empty string when there is no account or user info.
            this.country =
                if (AccountManager.accountInfo() != null && AccountManager.accountInfo()!!.userInfo != null) {
                    AccountManager.accountInfo()!!.userInfo!!.country
                } else {
                    ""
                }

            this.sys_lan = LanguageUtil.getSystemLanguage()
            this.is_in_bg = ForegroundState.inBackground
            // User type 2 marks an anchor account.
            this.is_anchor =
                AccountManager.accountInfo() != null && AccountManager.accountInfo()!!.userInfo?.userType == 2
            this.client_type = "common"
            this.bizver = LogSampler.instance().getName()

            // Every 20 events, their type and sequence pairs are reported as a LogIndex event.
            try {
                // Example: the 20th event makes the size 20, which is at least 0 + 20, so entries
                // 0–19 are sent and the offset becomes 20. The next report comes at size 40.
                instance.logStatQueue.add(LogStat(this.log_type, this.sec_id))
                if (instance.logStatQueue.size >= instance.flushOffset + 20) {
                    val logStats = arrayListOf<LogStat>()
                    logStats.addAll(
                        instance.logStatQueue.subList(
                            instance.flushOffset,
                            instance.flushOffset + 20
                        )
                    )
                    // The offset is advanced before logging, because the LogIndex event's own
                    // constructor runs this check again and must not resend the same 20 entries.
                    instance.flushOffset += 20
                    instance.logByType(EventType.LogIndex, logStats)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
