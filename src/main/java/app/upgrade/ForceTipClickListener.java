/*
 * Handles the click on an upgrade tip dialog, using state shared on an ApkUpgrader. If the
 * downloaded APK is on disk, it marks the tip as shown, reports the click, stores a per-version
 * preference flag and passes the file to ApkInstaller. Otherwise it restarts the download,
 * reschedules the upgrader's status checker and closes the dialog.
 */
package app.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import app.common.AppContextHolder;
import app.common.LogBuffer;
import app.dialog.ActionDialog;
import prefs.Prefs;

import java.io.File;

public final class ForceTipClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The check runs on every click, so a file deleted after its download sends the user back
        // down the download path.
        if (new File(this.upgrader.apkFilePath).exists()) {
            this.upgrader.tipShown = true;
            LogBuffer.InstanceHolder.instance.logInfo("SingleApkUpgrader", "Apk exists, install ...");
            ApkUpgrader.reportUpgradeEvent("click_qg_ok", this.upgrader.version, this.upgrader.downloadUrl);

            // 存储状态
            Prefs.putBoolean2(this.upgrader.appContext, "SUGAR_Setting", "upgrade_tip_type_sp_key_" + this.upgrader.version, true);

            Context context = this.upgrader.appContext;
            String apkPath = this.upgrader.apkFilePath;
            if (Build.VERSION.SDK_INT >= 26) {
                // The permission query runs only on API 26 and up, and always before the file is
                // handed to the installer.
                InstallPermissionHelper.requestInstallPermission(AppContextHolder.context.getPackageManager());
            }
            ApkInstaller.installApk(context, apkPath);
        } else {
            this.upgrader.tipShown = false;
            LogBuffer.InstanceHolder.instance.logInfo("SingleApkUpgrader", "Apk not exists, download again ...");
            this.upgrader.startDownload(this.upgrader.appContext);
            this.upgrader.installing = false;
            // removeCallbacksAndMessages(null) drops every pending item on this handler. This
            // makes statusChecker the only queued task, and it runs 30 seconds later.
            this.upgrader.handler.removeCallbacksAndMessages(null);
            this.upgrader.handler.postDelayed(this.upgrader.statusChecker, 30000L);
            // Only this path closes the dialog; the install path leaves it open and unchanged.
            this.dialog.setCancelable(true);
            this.dialog.dismiss();
        }
    }

    public final ApkUpgrader upgrader;
    public final Dialog dialog;

    public ForceTipClickListener(ApkUpgrader upgrader, ActionDialog strong) {
        this.upgrader = upgrader;
        this.dialog = strong;
    }
}
