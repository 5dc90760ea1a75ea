/*
 * Records the Play install referrer once the referrer client reports its setup result. Only an OK
 * response is acted on. The details are read from the client, copied into an InstallRefererArgs,
 * serialized with JsonUtil and saved as one string under install_referer in the SUGAR_Setting
 * preferences. Other response codes and the disconnect callback store nothing.
 */
package app.account.util

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.pelrito.meet.network.InstallRefererArgs
import app.common.JsonUtil
import prefs.Prefs
import files.FileUtils

// Referrer 监听器
class InstallReferrerListener(
        private val analytics: FileUtils,
        private val application: Application,
        private val referrerClient: InstallReferrerClient
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Connection established.
            try {
                // Any exception while reading or saving the details is swallowed, so the
                // preference is not written and keeps any earlier value.
                val details = referrerClient.installReferrer
                val referrerUrl = details.installReferrer
                val installVersion = details.installVersion
                val referrerClickTime = details.referrerClickTimestampSeconds
                val referrerClickServerTime = details.referrerClickTimestampServerSeconds
                val installBeginTime = details.installBeginTimestampSeconds
                val installBeginServerTime = details.installBeginTimestampServerSeconds
                val args = InstallRefererArgs()
                // The install-begin timestamps fill the appInstall fields; all four timestamps are
                // in seconds, and the Server pair comes from the server side.
                args.appInstallServerTime = installBeginServerTime
                args.appInstallTime = installBeginTime
                args.referrerUrl = referrerUrl
                args.referrerClickServerTime = referrerClickServerTime
                args.referrerClickTime = referrerClickTime
                args.installVersion = installVersion
                Prefs.putString(application, "SUGAR_Setting", "install_referer", JsonUtil.toJson(args))
            } catch (e: Exception) {
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
