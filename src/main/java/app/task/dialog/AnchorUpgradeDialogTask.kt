/*
 * Runs as one step of the dialog task chain and offers an app upgrade driven by the remote config
 * object anchor_upgrade. It reads ver and url from that object. Only when both are non-empty and
 * compareVersion returns a positive value does it report the event, hand the adapter to the shared
 * ApkUpgrader and resume the download. Every other path dispatches the adapter at once.
 */
package app.task.dialog

import android.content.Context
import android.text.TextUtils

class AnchorUpgradeDialogTask(var context: Context) :
    app.task.dialog.DialogTask("LivChatAnchorClientUpgradeDialogTask") {

    override fun execute(callback: TaskCallback) {
        val upgradeCallbacks = app.upgrade.UpgradeCallbacks.getInstance()
        val taskContext = context
        // The adapter wraps the chain callback, and its dispatch is what lets the next task run.
        val adapter = app.config.CallbackAdapter(callback, 5)
        val s_upgrade = app.config.RemoteConfig.getInstance().getJsonObject("anchor_upgrade")
        // With no config, or when parsing throws, the adapter dispatches at once, so the chain
        // goes on.
        if (s_upgrade != null) {
            s_upgrade.toString()
            try {
                val version = s_upgrade["ver"].asString
                val url = s_upgrade["url"].asString
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(url)) {
                    if (app.upgrade.UpgradeCallbacks.compareVersion(version) > 0) {
                        app.upgrade.ApkUpgrader.reportUpgradeEvent("ver_lower", version, url)
                        // The upgrader is created and given context, url and version only while
                        // none exists, so a later run reuses the first url and version and only
                        // swaps in the new adapter.
                        if (upgradeCallbacks.apkUpgrader == null) {
                            upgradeCallbacks.apkUpgrader = app.upgrade.ApkUpgrader()
                            upgradeCallbacks.apkUpgrader!!
                                .setUpgradeInfo(taskContext, url, version)
                        }
                        upgradeCallbacks.apkUpgrader!!
                            .callback = adapter
                        upgradeCallbacks.apkUpgrader!!
                            .resumeDownload()
                    } else {
                        adapter.dispatch()
                    }
                } else {
                    adapter.dispatch()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                adapter.dispatch()
            }
        } else {
            adapter.dispatch()
        }
    }
}
