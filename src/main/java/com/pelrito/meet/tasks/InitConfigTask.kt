/*
 * Tracks a start-up configuration load and keeps the configuration in use. createConfigCall
 * returns an Observable that fetches a URL with a shared OkHttp client on the IO scheduler and
 * parses the body into a ConfigBundle with Gson. saveConfig replaces the shared configBundle and
 * pushes it to EventStreams. On an instance, finishInit marks the configuration as in place,
 * records the time since startTime and starts preloading, all once, and then sets complete.
 */
package com.pelrito.meet.tasks

import android.os.SystemClock
import androidx.annotation.Keep
import app.account.util.EventStreams
import app.json.GsonHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the start-up configuration (config server backups, the URLs whose traffic is tracked)
 * from a config host; when the host and its backups fail, the bundled configuration stands.
 */
class InitConfigTask {

    /** The server's configuration document. */
    @Keep
    class ConfigBundle {
        var configServerBackup: List<String>? = null
        var networkTrackUrl: List<String>? = null
    }

    /** 0 while loading, 2 once a configuration (fetched or bundled) is in place. */
    var taskStatus: Int = 0

    /** When loading began (SystemClock.elapsedRealtime()). */
    var startTime: Long = SystemClock.elapsedRealtime()

    /** How long the configuration phase took, in milliseconds; -1 until it ends. */
    var configTime: Long = -1L
        private set

    var preloading: Boolean = false
        private set

    var complete: Boolean = false
        private set

    fun timerIn(ms: Long) {
        configTime = ms
    }

    /** Marks the work that waits for the configuration as begun. */
    fun startPreloading() {
        preloading = true
    }

    /** The task is complete once the configuration is in place. */
    fun checkTaskComplete() {
        // Only status 2 counts, so a call before finishInit leaves complete false.
        complete = taskStatus == 2
    }

    /** Ends loading with whatever configuration is in place now. */
    fun finishInit() {
        // Guarded so a later call neither overwrites configTime nor repeats preloading. A task
        // started at 1000 ms and finished at 1450 ms records 450, and a second call keeps that
        // value.
        if (taskStatus != 2) {
            taskStatus = 2
            timerIn(SystemClock.elapsedRealtime() - startTime)
            startPreloading()
        }
        // Runs on every call, so complete always follows the current status.
        checkTaskComplete()
    }

    companion object {
        /** The configuration in use: the bundled one until a fetched one is saved. */
        @JvmStatic
        var configBundle: ConfigBundle = ConfigBundle()
            private set

        /**
         * Created on first fetch and shared by every call.
         */
        private val client by lazy { OkHttpClient() }

        /** Makes [bundle] the configuration in use and tells the streams' subscribers. */
        @JvmStatic
        fun saveConfig(bundle: ConfigBundle) {
            // Set before the stream emits, so a subscriber that reads configBundle sees the new
            // value.
            configBundle = bundle
            EventStreams.configBundleStream.accept(bundle)
        }

        /** Fetches the configuration document at [url], on the IO scheduler. */
        @JvmStatic
        fun createConfigCall(task: InitConfigTask, url: String): Observable<ConfigBundle> =
            Observable.fromCallable {
                // A blocking call made when subscribed, on the IO thread. use closes the response
                // even when parsing throws.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string()
                    if (!response.isSuccessful || body == null) {
                        // A non-success status or a missing body ends the Observable with this
                        // exception through onError.
                        throw IllegalStateException("config ${response.code} from $url")
                    }
                    // Fields missing from the JSON keep their null defaults.
                    GsonHolder.defaultGson.fromJson(body, ConfigBundle::class.java)
                }
            }.subscribeOn(Schedulers.io())
    }
}
