/*
 * Manages one upgrade APK: it downloads the file through the system DownloadManager into the app's
 * external files directory, then shows an upgrade prompt once the download finishes.
 * setUpgradeInfo must run first to fill the URL, version, file name and path. Until it does, the
 * status checker stops itself and resumeDownload does nothing. The DownloadManager id is saved in
 * preferences under the file name plus "_download_id". That id is the state shared by
 * startDownload, resumeDownload and the 30-second checker. Both network events and the checker
 * lead to installApk, which picks an activity and shows a dismissible or a forced dialog.
 */
package app.upgrade

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.AppContextHolder
import app.account.util.EventStreams
import app.analytics.EventType
import app.dialog.ActionDialog
import app.imageload.DrawableHelper
import app.live.recharge.TaggedClickListener
import files.FileUtils
import clicklisteners.RankClickListener
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import views.ViewFinder
import java.io.File
import notch.ScreenUtils2
import live.rank.ClickRouter
import app.common.LogBuffer.Logger2
import prefs.Prefs
import page.BlockedPage

class ApkUpgrader {

    private val TAG = "SingleApkUpgrader"
    /**
     * Polls the saved download every 30 seconds on the handler. The constructor schedules its
     * first run.
     */
    @JvmField val statusChecker = DownloadStatusChecker()
    @JvmField var handler: Handler? = null
    @JvmField var downloadUrl = ""
    var apkFileName = ""
    @JvmField var apkFilePath = ""
    @JvmField var version = ""
    @JvmField var appContext: Context? = null
    /**
     * installApk sets this and nothing shown here clears it. Once it is set, the checker stops
     * polling.
     */
    @JvmField var installing = false
    @JvmField var callback: UpgradeCallbacks.Callback? = null
    /**
     * While this is true, installApk returns before showing any dialog.
     */
    @JvmField var tipShown = false

    inner class DownloadStatusChecker : Runnable {
        override fun run() {
            // Polling stops if any of the three upgrade fields is still empty or an install has
            // begun. removeCallbacksAndMessages(null) drops every pending post on this handler,
            // including this runnable.
            if ((TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(apkFileName) || TextUtils.isEmpty(apkFilePath)) || installing) {
                //nothing left to poll, stop the checks
                handler?.removeCallbacksAndMessages(null)
                return
            }

            val downloadId =
                Prefs.getLong2(AppContextHolder.context, apkFileName + "_download_id")
            // An id of 0 is treated as "nothing enqueued yet". Nothing is re-posted in that case,
            // so polling ends until resumeDownload or startDownload runs.
            if (downloadId != 0L) {
                val status =
                    queryDownloadStatus(downloadId, AppContextHolder.context)
                if (TextUtils.equals("success", status)) {
                    Logger2.logBuffer.logInfo(TAG, "---mDownloadStatusQueryRunnable install apk")
                    installApk()
                    return
                }

                // By now queryDownloadStatus has already removed the failed entry. startDownload
                // enqueues a new one and overwrites the saved id, and polling goes on.
                if (TextUtils.equals("failed", status)) {
                    startDownload(AppContextHolder.context)
                }

                // Every status except success is checked again after 30 * 1000 ms = 30 s,
                // including pending, running, pause and other.
                handler?.postDelayed(this, (30 * 1000).toLong())
            }
        }
    }

    constructor() {
        // Uses the main looper, so the checker and any dialog it leads to run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(statusChecker, (30 * 1000).toLong())
        // Each network-state emission re-checks the saved download. This is what restarts progress
        // after the checker has stopped itself.
        EventStreams.networkStateStream.subscribe {
            //check if downloading, should download it, if downloaded, it should be installed
            resumeDownload()
        }
    }

    /**
     * Reports the start, deletes any old file at apkFilePath so the destination is free, then
     * enqueues a hidden download. The new id replaces the saved one, and the older DownloadManager
     * entry is not removed here.
     */
    fun startDownload(context: Context) {
        reportUpgradeEvent("download_begin", version, downloadUrl)
        Logger2.logBuffer.logInfo(TAG, "downloadApk: " + downloadUrl)
        try {
            Logger2.logBuffer.logInfo(TAG, "deleteOldFile: " + apkFilePath)
            // A failed delete is printed and ignored, and the download is enqueued anyway.
            FileUtils.deleteFile(File(apkFilePath))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        // The subfolder and file name match the apkFilePath built in setUpgradeInfo, so
        // File(apkFilePath) points at the downloaded file.
        request.setDestinationInExternalFilesDir(
            context,
            "LivChatApk",
            "/" + apkFileName
        )
        val downloadId =  downloadManager.enqueue(request)
        Prefs.putLong2(context, apkFileName + "_download_id", downloadId)
        Logger2.logBuffer.logInfo(TAG, "-- apk downloadId: " + downloadId)
    }

    /**
     * Chooses from the saved id and its status. Success with the file present leads to install.
     * Pending, running or pause leaves the download alone. Success without the file, failed, other
     * and a 0 id all fall through to a fresh startDownload.
     */
    fun resumeDownload() {
        if (appContext == null) return
        val downloadId =Prefs.getLong2(appContext, apkFileName + "_download_id")

        if (downloadId == 0L) {
            Logger2.logBuffer.logInfo(TAG, version + " downloadId == 0, start download apk")
        } else {
            Logger2.logBuffer.logInfo(TAG,version + " downloadId != 0, continue download apk")
            // appContext is non-null here because of the early return above.
            val status =  queryDownloadStatus(downloadId, appContext!!)
            when (status) {
                "success" -> {
                    if (File(apkFilePath).exists()) {
                        Logger2.logBuffer.logInfo(TAG, "download request: success and install")
                        installApk()
                        return
                    } else {
                        Logger2.logBuffer.logInfo(TAG, "download request: success but apk not exists, re download")
                    }
                }

                "failed" -> {
                    Logger2.logBuffer.logInfo(TAG, "download request: failed")
                }

                "pending" -> {
                    Logger2.logBuffer.logInfo(TAG, "download request: pending")
                    return
                }

                "running", "pause" -> {
                    Logger2.logBuffer.logInfo(TAG, "download request: $status")
                    return
                }

                else -> {
                    Logger2.logBuffer.logInfo(TAG, "download request: other")
                    // An unknown or missing status means the entry is stale, so it is removed
                    // before re-enqueueing.
                    val downloadManager = AppContextHolder.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    downloadManager.remove(downloadId)
                }
            }
        }
        startDownload(appContext!!)
    }

    /**
     * Ignores the call, keeping the old values, when context is null or the URL or version is
     * empty.
     */
    fun setUpgradeInfo(
        context: Context?,
        downloadUrl: String?,
        version: String?
    ) {
        if (context == null || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(
                version
            )
        ) return

        appContext = context
        this.version = version!!
        this.downloadUrl = downloadUrl!!
        // The version sits between a fixed prefix and "_.apk", so each version gets its own file
        // and its own download-id key.
        apkFileName = "LivChat_" + version + "_.apk"
        apkFilePath =
            AppContextHolder.context.getExternalFilesDir("")!!
                .absolutePath + "/LivChatApk/" + apkFileName
    }

    /**
     * Shows the upgrade prompt rather than starting the installer itself. Any exception ends the
     * method silently.
     */
    fun installApk() {
        try {
            Logger2.logBuffer.logInfo(TAG, "install apk")
            // This is set before the early returns below, so the poller stops even when no dialog
            // is shown.
            installing = true
            val version_ = version
            reportUpgradeEvent("download_success", version_, downloadUrl)

            if (App.ActivityStack.currentActivity is BlockedPage) {
                return
            }

            // Picks the activity for the dialog in this order: appContext if it is an Activity,
            // then the previous activity if its weak reference is still alive, then the current
            // activity.
            var target: Activity? = null
            if (appContext is Activity) {
                target = appContext as Activity?
            } else if (App.previousActivity != null && App.previousActivity!!.get() != null) {
                target = App.previousActivity!!.get()
            } else if (App.ActivityStack.currentActivity != null) {
                target = App.ActivityStack.currentActivity
            }

            if (target == null) return
            if (tipShown) return

            Logger2.logBuffer.logInfo(TAG, "install apk after filter");
            // A per-version preference picks the dialog. True gives the dismissible prompt, while
            // false or unset gives the forced one.
            val showNotForce = Prefs.getBoolean2(appContext!!,"SUGAR_Setting", "upgrade_tip_type_sp_key_" + version, false)

            //show tips
            if (showNotForce) {
                reportUpgradeEvent("notqg_start", version_, downloadUrl)
                showNotForceTip(target)
            } else {
                reportUpgradeEvent("qg_start", version_, downloadUrl)
                showForceTip(target)
            }
        } catch (e: Exception) {}
    }

    /**
     * Builds a full-screen dialog from screen width and height. It can't be cancelled by back or
     * by an outside touch, so only the go button's listener acts on it.
     */
    fun showForceTip(context: Activity?) {
        Logger2.logBuffer.logInfo(TAG, "showForceTip")
        val width: Int = ScreenUtils2.screenWidth()
        val height: Int = ScreenUtils2.screenHeight()
        val view =
            LayoutInflater.from(context).inflate(R.layout._dialog_force_upgrade, null)

        (ViewFinder.bindTextAndFind(
            "upgrade_go",
            ViewFinder.bindTextAndFind(
                "upgrade_title",
                ViewFinder.bindTextAndFind(
                    "upgrade_anchor_client_content",
                    view.findViewById<TextView>(R.id.tip),
                    view,
                    R.id.new_ver
                ) as TextView,
                view,
                R.id.go
            ) as TextView,
            view,
            R.id.go
        ) as TextView).background =
            DrawableHelper.createColorDrawable(context!!, context.getColor(R.color.color_primary), 17)
        view.findViewById<View>(R.id.panel).background = DrawableHelper.loadDrawable("_update_bg.png")

        val dialog = ActionDialog(context, view, width, height, R.style.DS_T)
        view.findViewById<TextView>(R.id.go)
            .setOnClickListener(ForceTipClickListener(this, dialog))

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * A full-screen, non-cancelable dialog with three listeners. Go uses tag 1, and later and
     * close use tag 2. The dismiss listener is attached to this upgrader.
     */
    fun showNotForceTip(context: Activity?) {
        Logger2.logBuffer.logInfo(TAG, "showNotForceTip")

        val width = ScreenUtils2.screenWidth()
        val height = ScreenUtils2.screenHeight()
        val view = LayoutInflater.from(context)
            .inflate(R.layout._dialog_not_force_upgrade, null)

        ViewFinder.bindTextAndFind(
            "upgrade_later",
            ViewFinder.bindTextAndFind(
                "upgrade_go",
                ViewFinder.bindTextAndFind(
                    "upgrade_title",
                    ViewFinder.bindTextAndFind(
                        "upgrade_content",
                        view.findViewById<TextView>(R.id.tip),
                        view,
                        R.id.new_ver
                    ) as TextView,
                    view,
                    R.id.go
                ) as TextView,
                view,
                R.id.later
            ) as TextView,
            view,
            R.id.panel
        ).background = DrawableHelper.loadDrawable("_update_bg.png")

        val dialog: Dialog = ActionDialog(context, view, width, height, R.style.DS_T)

        (ViewFinder.bindTextAndFind(
            "upgrade_anchor_client_content",
            view.findViewById<TextView>(R.id.tip),
            view,
            R.id.go
        ) as TextView).setOnClickListener(TaggedClickListener(1, this, dialog))
        view.findViewById<TextView>(R.id.later).setOnClickListener(ClickRouter(2, this, dialog))

        val ivClose = view.findViewById<ImageView>(R.id.close)
        ivClose.setOnClickListener(RankClickListener(2, this, dialog))
        DrawableHelper.loadIntoView(ivClose, "_update_close.png")
        dialog.setOnDismissListener(DismissListener(this))

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }



    companion object {
        @JvmStatic
        fun queryDownloadStatus(id: Long, context: Context): String {
            Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus: $id")
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val query = DownloadManager.Query().setFilterById(id)
            try {
                val cursor = dm!!.query(query)
                if (cursor == null) return "other"

                // use closes the cursor on every path, including the early returns inside when.
                cursor.use {
                    if (it.moveToFirst()) {
                        val columnStatus = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val status = it.getInt(columnStatus)
                        when (status) {
                            DownloadManager.STATUS_PAUSED -> {
                                Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus：STATUS_PAUSED")
                                return "pause"
                            }
                            DownloadManager.STATUS_PENDING -> {
                                Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus：STATUS_PENDING")
                                return "pending"
                            }
                            DownloadManager.STATUS_RUNNING -> {
                                Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus：STATUS_RUNNING")
                                return "running"
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus：STATUS_SUCCESSFUL")
                                return "success"
                            }
                            DownloadManager.STATUS_FAILED -> {
                                Logger2.logBuffer.logInfo("SingleApkUpgrader", "queryDownloadStatus：STATUS_FAILED")
                                // Removing the failed entry is a side effect of this query. A
                                // later query with the same id finds no row and returns "other".
                                dm.remove(id)
                                return "failed"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return "other"
        }

        @JvmStatic
        fun reportUpgradeEvent(
            event: String?,
            version: String?,
            downloadUrl: String?
        ) {
            val log = ClientEventLog()
            log.event = "anchor_apk_upgrade"
            log.extData = event
            log.extData1 = version ?: ""
            log.extData2 = downloadUrl ?: ""
            log.extData3 = Build.VERSION.SDK_INT.toString() + "_" + Build.VERSION.RELEASE
            LogServer.instance.logByType(EventType.ClientEvent, log)
        }
    }
}
