/*
 * Handles two kinds of click with one listener class. Branch 0 moves the selection in an exchange
 * list and logs the chosen amount. Any other branch handles an upgrade prompt's confirm button: it
 * installs the downloaded package, or starts the download again if the file is gone. target and
 * host are cast per branch, so the caller must pair branch 0 with a view holder and its adapter,
 * and other branches with an upgrader and its dialog.
 */
package app.live.recharge

import android.app.Dialog
import android.os.Build
import android.view.View
import app.common.LogBuffer
import app.upgrade.InstallPermissionHelper
import app.upgrade.ApkInstaller
import app.upgrade.ApkUpgrader
import com.pelrito.meet.biz.live.logger.ExchangeEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import java.io.File

class TaggedClickListener(
    val branch: Int,
    val target: Any,
    val host: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                val holder = target as ExchangeAdapter.ViewHolder
                val this_ = host as ExchangeAdapter
                // Read at click time; it is NO_POSITION when the holder is not bound, and
                // isSelectable decides what to do with it.
                val position = holder.bindingAdapterPosition
                if (this_.isSelectable(position)) {
                    val lastPosition = this_.selectedPosition
                    // A click on the row that is already selected does nothing: the row stays
                    // selected and nothing is logged.
                    if (position != lastPosition) {
                        this_.selectedPosition = position
                        // Both the old and the new row are refreshed so their selected state
                        // redraws.
                        this_.notifyItemChanged(lastPosition)
                        this_.notifyItemChanged(this_.selectedPosition)
                        this_.selectedExchange()?.let { exchange ->
                            val lastTick: Long = when (this_.type) {
                                1 -> exchange.coin
                                2 -> exchange.diamond
                                else -> throw IllegalArgumentException("live_money_exchange_dialog: unknown type=${this_.type}")
                            }
                            val isDiamond = this_.type == 2
                            val scenes = this_.scenes
                            val amount = lastTick.toString()
                            LiveLogServer.instance.logEvent(
                                if (isDiamond) LiveLogEvent.RechargeExchangeCoinAmount else LiveLogEvent.RechargeExchangeDiamondAmount,
                                ExchangeEventLog(scenes, amount)
                            )
                        }
                    }
                }
            }
            else -> {
                val this_ = target as ApkUpgrader
                val host_ = host as Dialog
                // The stored path is checked on every click, so a file deleted after download
                // sends this click to the re-download branch.
                val apkFile = File(this_.apkFilePath)
                if (apkFile.exists()) {
                    this_.tipShown = true
                    LogBuffer.instance.logInfo("SingleApkUpgrader", "Apk exists, install ...")
                    ApkUpgrader.reportUpgradeEvent(
                        event = "click_notqg_ok",
                        version = this_.version,
                        downloadUrl = this_.downloadUrl,
                    )
                    // API 26 and above checks install permission through InstallPermissionHelper before
                    // installing.
                    if (Build.VERSION.SDK_INT >= 26) {
                        InstallPermissionHelper.requestInstallPermission(app.common.AppContextHolder.context.packageManager)
                    }
                    ApkInstaller.installApk(
                        this_.appContext,
                        this_.apkFilePath
                    )
                } else {
                    this_.tipShown = false
                    LogBuffer.instance.logInfo(
                        "SingleApkUpgrader",
                        "Apk not exists, download again ..."
                    )
                    // appContext must be set here, or the !! throws before the status check is
                    // scheduled again.
                    this_.startDownload(this_.appContext!!)
                    this_.installing = false
                    // Pending callbacks are cleared first so only one status check is queued, and
                    // it runs 30 seconds later.
                    this_.handler?.removeCallbacksAndMessages(null)
                    this_.handler?.postDelayed(this_.statusChecker, 30000)
                }
                // The dialog closes after either branch.
                host_.dismiss()
            }
        }
    }
}
