/*
 * Collects analytics events, stamps each with device, account and session details, and turns them
 * into JSON in batches. Every entry point, on the companion or on the shared instance, ends in
 * queueEvent. queueEvent drops events by a remotely configured rate and by a sampler, then puts
 * the rest into cacheLogQueue. Queued events are appended to the tail and wait there. Direct
 * events go to the head and, unless a flush is already pending, schedule one on the main thread
 * two seconds later; flush takes up to 20 events from the head, refreshes their user and channel
 * ids, and reverses them before serializing.
 */
package com.pelrito.meet.biz.live.logger

import app.account.AccountManager
import app.common.AnalyticsHelper
import android.os.Build
import androidx.annotation.Keep
import app.account.util.ContentLengthResolver
import com.google.gson.annotations.Expose
import app.util.LanguageUtil
import strings.StringResources
import app.config.RemoteConfig
import device.DeviceUtil
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import app.account.util.LogSampler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

class LiveLogServer {

    /**
     * Static entry points that forward to the single shared instance, so callers need not hold a
     * reference to it.
     */
    companion object {
        @JvmField
        val instance = LiveLogServer();

        fun report(logType: LiveLogEvent, data: Any?) = instance.logEvent(logType, data)
        fun report(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                   callback: EventHandler?, eventType: String?, eventName: String?) =
            instance.logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
        fun logEvent(logType: LiveLogEvent, data: Any?) = instance.logEvent(logType, data)
        fun log(logType: LiveLogEvent, data: Any?) = instance.logEvent(logType, data)
        /**
         * Trace events go through logByType, which always logs directly and so can schedule a
         * flush.
         */
        fun recordTraceEvent(type: LiveLogEvent2, data: Any?) = instance.logByType(type, data)

        /**
         * Copied into chn_id when each event is built, and again onto every event that flush
         * takes.
         */
        private var chnId: String = ""
        /**
         * sdkVersion and protocolVersion fill the ver and p_ver fields of each event.
         */
        private var sdkVersion: String = "1.5.6"
        private var protocolVersion: String = "1.1"

        // MD5 digest of the start time and the device id
        val sessionId = run {
            // Runs once, when the companion is first initialized, so all events in one process
            // share this value.
            val seed = System.currentTimeMillis().toString() + DeviceUtil.androidId()
            val bytes = try {
                // If UTF-8 is unavailable, the bytes fall back to the platform default charset.
                seed.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                seed.toByteArray()
            }
            val digest = try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalArgumentException(e)
            }
            // The 16-byte digest in hex becomes lan_id on every event.
            digest.digest(bytes).joinToString("") { "%02x".format(it) }
        }
        /**
         * Shared counter behind sec_id; each LogEvent built takes the current value and increments
         * it, starting at 0.
         */
        private var logSeq = 0
    }

    /**
     * Pending events: direct ones are inserted at index 0 and queued ones appended, so the head
     * holds the newest direct events.
     */
    private var cacheLogQueue = ArrayList<LogEvent>()
    /**
     * True while a delayed flush is pending, so a burst of direct events leads to only one
     * scheduled flush.
     */
    private var flushScheduled = false
    /**
     * Takes a batch from the head of cacheLogQueue and serializes it; an empty queue returns after
     * a debug log, which also keeps cur[0] below in range.
     */
    private fun flush() {
        val cur = ArrayList<LogEvent>()

        val len = cacheLogQueue.size
        if (len == 0) {
            Logger2.debug("LiveLogServer", "flush empty log queue")
            return
        }

        // at most 20 events are taken per flush
        if (cacheLogQueue.size > 20) {
            // With 25 pending, indices 0 to 19 form this batch and the other 5 stay until a later
            // direct event schedules another flush.
            val events = cacheLogQueue.subList(0, 20)
            try {
                events.forEach {
                    // The user id is read at flush time and replaces the one captured when the
                    // event was built; with no account or user info it becomes empty.
                    val uid = if (AccountManager.getAccountInfo() != null&&AccountManager.getAccountInfo()?.userInfo!=null) {
                        AccountManager.getAccountInfo()!!.userInfo!!.userId
                    } else {
                        ""
                    }
                    it.user_id = uid ?: ""
                    it.chn_id = chnId
                }
            } catch (e: Exception) {
                // An error while stamping ids is only printed, and the batch still goes ahead.
                e.printStackTrace()
            }

            cur.addAll(events)

            try {
                cacheLogQueue.removeAll(events)
            } catch (e: Exception) {
                e.cause.toString()
            }
        } else {
            // With 20 or fewer pending, every event is stamped and taken, which leaves the queue
            // empty.
            try {
                cacheLogQueue.forEach {
                    val uid = if (AccountManager.getAccountInfo() != null&&AccountManager.getAccountInfo()?.userInfo!=null) {
                        AccountManager.getAccountInfo()!!.userInfo!!.userId
                    } else {
                        ""
                    }
                    it.user_id = uid ?: ""
                    it.chn_id = chnId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cur.addAll(cacheLogQueue)
            cacheLogQueue.clear()
        }

        Logger2.debug("LiveLogServer", "flush log[${cur.size}], first -> ${cur[0].subtype}:${cur[0].log_type}")

        // Restores arrival order: direct A then direct B leave the queue as [B, A], which reverses
        // to [A, B]; with a queued Q at the tail, [B, A, Q] becomes [Q, A, B].
        cur.reverse()
        GsonHolder.defaultGson.toJson(cur)
    }

    /**
     * Filters, builds and enqueues one event; any Throwable is printed and swallowed, so logging
     * never fails the caller.
     */
    private fun queueEvent(
        logType: String,
        subtype: String,
        behavior: String,
        queued: Boolean,
        data: Any?,
        callback: EventHandler? = null,
        eventType: String? = null,
        eventName: String? = null,
    ) {
        try {
            // remotely configured sampling rate per event
            val percent =
                RemoteConfig.getInstance().getFloat("simple-" + logType + "-" + subtype)
            val random = Math.random()
            // An event is kept when a random value in [0, 1) is at most percent: with 0.3, a draw
            // of 0.5 returns here, so about 30% pass.
            if (random > percent) {
                return
            }

            // A second gate from LogSampler; both checks must pass before the event is built.
            if (!LogSampler.getInstance().shouldSampleLog()) {
                return
            }

            val log = LogEvent(logType, subtype, behavior)
            if (!eventType.isNullOrEmpty()) {
                log.event_type = eventType
            }
            if (!eventName.isNullOrEmpty()) {
                log.event_name = eventName
            }
            // data always ends up a list: a List is kept as it is and any other value is wrapped,
            // so one SourceEventLog becomes a one-item list.
            log.data = when (data) {
                is List<*> -> data
                // A null payload is replaced by an empty list, while ext_data below keeps the raw null.
                null -> emptyList<Any>()
                else -> listOf(data)
            }
            log.ext_data = data
            log.callback = callback
            // Queued events go to the tail and schedule no flush themselves; they leave only in a
            // batch started by a direct event.
            if (queued) {
                Logger2.debug("LiveLogServer", "queue log ${log.subtype}:${log.log_type}, body ${GsonHolder.defaultGson.toJson(log)}")
                cacheLogQueue.add(log)
            } else {
                Logger2.debug("LiveLogServer", "directly log ${log.subtype}:${log.log_type}, log body ${GsonHolder.defaultGson.toJson(log)}")
                // Direct events go to the head, so the next flush takes them first.
                cacheLogQueue.add(0, log)
                if (!flushScheduled) {
                    flushScheduled = true
                    // The flag is cleared before flush runs, so a direct event logged from then on
                    // schedules the next batch.
                    AndroidSchedulers.mainThread().scheduleDirect({ flushScheduled = false; this.flush() }, 2, TimeUnit.SECONDS)
                } else {
                    Logger2.debug("LiveLogServer", "skip flush log by ${log.subtype}")
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a LiveLogEvent onto queueEvent: its enentType becomes subtype, its eventName becomes
     * logType, and isQueue chooses queued or direct.
     */
    fun logEvent(logType: LiveLogEvent, data: Any?) {
        queueEvent(
            subtype = logType.enentType,
            logType = logType.eventName,
            data = data,
            behavior = logType.behavior,
            queued = logType.isQueue
        )
    }


    // The names the callers use for logEvent, for a trace of LiveLogEvent2, and for an event of
    // given type and subtype.
    fun report(logType: LiveLogEvent, data: Any?) = logEvent(logType, data)
    fun log(logType: LiveLogEvent, data: Any?) = logEvent(logType, data)
    fun logEventData(logType: LiveLogEvent, data: Any?) = logEvent(logType, data)
    fun logGift(logType: LiveLogEvent, data: Any?) = logEvent(logType, data)
    fun logByType(logType: LiveLogEvent, data: Any?) = logEvent(logType, data)
    /**
     * With no payload, a new BaseEventData is logged, and queueEvent wraps it into a one-item
     * list.
     */
    fun trackEvent(logType: LiveLogEvent) = logEvent(logType, BaseEventData())
    fun reportEvent(logType: LiveLogEvent) = logEvent(logType, BaseEventData())
    fun report(logType: LiveLogEvent) = reportEvent(logType)

    /**
     * Trace events always use behavior "event" and are logged directly, carrying their own
     * event_type and event_name.
     */
    fun logByType(type: LiveLogEvent2, data: Any?) =
        logDetail(type.log_type, type.subtype, "event", false, data, null, type.event_type, type.event_name)
    fun reportUserAction(type: LiveLogEvent2, data: Any?) = logByType(type, data)

    /**
     * Positional pass-through to queueEvent; each of the aliases below ends here.
     */
    fun logDetail(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                  callback: EventHandler?, eventType: String?, eventName: String?) =
        queueEvent(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun logDetailed(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                    callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun logTraceEvent(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                      callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun writeLog(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                 callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun sendLog(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun reportEvent(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                    callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)
    fun logEvent(logType: String, subtype: String, behavior: String, queued: Boolean, data: Any?,
                 callback: EventHandler?, eventType: String?, eventName: String?) =
        logDetail(logType, subtype, behavior, queued, data, callback, eventType, eventName)

    /**
     * Logs directly with behavior "event" and no callback, so it may schedule a flush.
     */
    fun logStatEvent(logType: String, subType: String, data: Any) {
        queueEvent(logType = logType, subtype = subType, behavior = "event", queued = false, data = data, callback = null)
    }


    /**
     * One event record; its defaults read device, account, locale and sampler state when it is
     * built, and flush later overwrites user_id and chn_id.
     */
    @Keep
    class LogEvent(
        var log_type: String,
        var subtype: String,
        val behavior: String = "event",
    ) {
        @Expose
        var callback: EventHandler? = null
        var data: Any? = null
        var android_id = DeviceUtil.androidId()
        var user_id =
            if (AccountManager.getAccountInfo() != null&&AccountManager.getAccountInfo()?.userInfo!=null) {
                AccountManager.getUserId() ?: ""
            } else {
                ""
            }
        var pkg = "com.example.app"
        var chn_id = chnId
        var ver = sdkVersion
        var platform = "Android"
        var platform_ver = Build.VERSION.SDK_INT
        var model = Build.MODEL
        var p_ver = protocolVersion
        var lan_id = sessionId
        val sec_id: Int
        var tm: Long
        var utm_source = AnalyticsHelper.getUtmSourceCache()
        var country = if (AccountManager.getAccountInfo() != null&&AccountManager.getAccountInfo()?.userInfo!=null) {
            AccountManager.getAccountInfo()!!.userInfo!!.country
        } else {
            ""
        }
        var sys_lan = LanguageUtil.getSystemLanguage()
        var is_in_bg = StringResources.isInBackground()
        var is_anchor =
            if (AccountManager.getAccountInfo() != null) {
                // is_anchor is true only for a user of type 2.
                ContentLengthResolver.isTypeTwoAccount()
            } else {
                false
            }
        var client_type = "common"

        var bizver = LogSampler.getInstance().getName()
        /**
         * event_name and event_type default to log_type and subtype; queueEvent replaces them only
         * with non-empty values.
         */
        var event_name: String? = log_type
        var event_type: String? = subtype
        /**
         * Initializers run in order, so ext_data starts as the still-null data; queueEvent sets
         * both afterwards.
         */
        var ext_data: Any? = data

        /**
         * Each construction takes the next logSeq value, shared by all instances, so sec_id orders
         * events by creation; tm is the creation time in milliseconds.
         */
        init {
            this.sec_id = logSeq++
            this.tm = System.currentTimeMillis()
        }
    }

    @Keep
    class LogStat(var log_type: String, var sec_id: Int)


}
